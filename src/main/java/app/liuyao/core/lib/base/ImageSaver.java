/*
 * Exposes the parent's storageDir as directory and its resolvePath as preparePath.
 */
package app.liuyao.core.lib.base;

public class ImageSaver extends common.app.base.ui.util.ImageSaver {
    public String directory = storageDir;

    public String preparePath(String path) {
        return resolvePath(path);
    }
}
