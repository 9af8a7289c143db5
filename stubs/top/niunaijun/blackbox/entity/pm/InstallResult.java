// Stand-in for the virtual-app engine's install result (top.niunaijun.blackbox.entity.pm.InstallResult).
package top.niunaijun.blackbox.entity.pm;

public class InstallResult {
    public boolean success;
    public String packageName;
    public String msg;
}
