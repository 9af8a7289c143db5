/*
 * An immutable id, name and limit, set once in the constructor and exposed only through getters,
 * which is also how subclasses such as KeyedByteRecord reach them.
 */
package app.net2;

// A named blob with an id and a size limit.
public class LimitedBlob {
    private final int id;
    private final String name;
    private final int limit;

    public LimitedBlob(int id, String name, int limit) {
        this.id = id;
        this.name = name;
        this.limit = limit;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLimit() {
        return limit;
    }
}
