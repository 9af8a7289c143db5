/*
 * Runs one of three jobs chosen by kind, casting arg1 and arg2 to the types that job needs, so a
 * mismatched pair fails with ClassCastException. Kind 0 reads frames for a connection, passing
 * this task to the reader, and closes the connection with codes that depend on how reading ended.
 * Kind 1 builds a type for a class entry with a lazily backed scope, and any other kind returns
 * the members of a source, each substituted with a type context.
 */
package http2;

import base.NoValue;

import descriptors.ClassEntry;
import descriptors.MemberSource;
import descriptors.ScopeTask;

import functions.Producer;

import internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lists.ItemList;

import members.Member;

import scopes.LazyScope;

import storage.Storage;
import storage.StorageManagers;

import types.TypeAttributes;
import types.TypeContext;
import types.TypeFactory;
import types.TypeKey;

public final class Http2Task implements Producer {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public Http2Task(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object produce() {
        switch (kind) {
            case 0:
                Connection connection = (Connection) arg1;
                FrameReader reader = (FrameReader) arg2;
                try {
                    // The first frame is read with the first-frame flag set and must succeed;
                    // after it frames are read until nextFrame returns false.
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    do {
                    } while (reader.nextFrame(false, this));
                } catch (IOException e) {
                    connection.close(2, 2, e);
                    Utils.closeQuietly(reader);
                    return NoValue.INSTANCE;
                } catch (Throwable e) {
                    connection.close(3, 3, null);
                    Utils.closeQuietly(reader);
                    throw e;
                }
                connection.close(1, 9, null);
                Utils.closeQuietly(reader);
                return NoValue.INSTANCE;
            case 1:
                TypeAttributes.COMPANION.getClass();
                TypeAttributes attributes = TypeAttributes.DEFAULT;
                TypeKey typeKey = ((ClassEntry) arg1).getTypeKey();
                List list = Collections.EMPTY_LIST;
                // The scope wraps a ScopeTask holding this task, backed by the no-lock storage
                // manager.
                ScopeTask scopeTask = new ScopeTask(0, this);
                Storage noLocks = StorageManagers.NO_LOCKS;
                codec.Assertions.checkValue(noLocks, "NO_LOCKS");
                return TypeFactory.create(attributes, typeKey, list, new LazyScope(noLocks, scopeTask), false);
            default:
                ItemList items = new ItemList();
                Iterator<Member> iterator = ((MemberSource) arg1).getMembers().iterator();
                while (iterator.hasNext()) {
                    // Members are substituted in iteration order, so the list keeps the source's
                    // order.
                    items.add(iterator.next().substitute((TypeContext) arg2));
                }
                return items;
        }
    }
}
