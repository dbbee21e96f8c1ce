/*
 * Builds a path by joining the inherited storageDir with a name and passing it through
 * resolvePath.
 */
package lib.app.main.view.util;

public class ImageSaver extends common.app.base.ui.util.ImageSaver {

    public String getFilePath(String name) {
        return resolvePath(storageDir + name);
    }
}
