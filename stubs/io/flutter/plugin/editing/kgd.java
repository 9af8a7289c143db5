// Stands in for io.flutter.plugin.editing.kgd (a Flutter plugin class), holding the callback object NetworkStateReceiver reads.
package io.flutter.plugin.editing;

public class kgd {
    public Object cb;
}
