// Stand-in for the virtual-app engine (top.niunaijun.blackbox.BlackBoxCore): keeps installed packages per
// user; a call on a package it does not hold throws, as the engine would.
package top.niunaijun.blackbox;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import top.niunaijun.blackbox.entity.pm.InstallResult;

public class BlackBoxCore {
    private static final BlackBoxCore INSTANCE = new BlackBoxCore();

    private final Map<Integer, Set<String>> installed = new HashMap<>();

    public static BlackBoxCore get() {
        return INSTANCE;
    }

    public synchronized InstallResult installPackageAsUser(String packageName, int userId) {
        InstallResult result = new InstallResult();
        result.packageName = packageName;
        result.success = packageName != null && packagesOf(userId).add(packageName);
        result.msg = result.success ? null : "install failed: " + packageName;
        return result;
    }

    public synchronized boolean isInstalled(String packageName, int userId) {
        return packagesOf(userId).contains(packageName);
    }

    public synchronized void uninstallPackageAsUser(String packageName, int userId) {
        require(packageName, userId);
        packagesOf(userId).remove(packageName);
    }

    /**
     * This only checks that the package is held and then returns true; unlike the engine, it
     * starts nothing.
     */
    public synchronized boolean launchApk(String packageName, int userId) {
        require(packageName, userId);
        return true;
    }

    /**
     * This and stopPackage only check that the package is held; unlike the engine, they clear no
     * data and stop no process.
     */
    public synchronized void clearPackage(String packageName, int userId) {
        require(packageName, userId);
    }

    public synchronized void stopPackage(String packageName, int userId) {
        require(packageName, userId);
    }

    private void require(String packageName, int userId) {
        if (!isInstalled(packageName, userId)) {
            throw new IllegalArgumentException("package not installed: " + packageName + " (user " + userId + ")");
        }
    }

    private Set<String> packagesOf(int userId) {
        return installed.computeIfAbsent(userId, k -> new HashSet<>());
    }
}
