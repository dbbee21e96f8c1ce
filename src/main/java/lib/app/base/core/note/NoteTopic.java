package lib.app.base.core.note;

/**
 * Which help text NoteForm shows, set by the screen that opens it.
 */
public class NoteTopic {
    /**
     * The field is static, so the last value set stays until another screen changes it.
     */
    public static String type = "";

    public String getTitle() {
        switch (type) {
            case "collection_local":
                return "本地收藏";
            case "collection_net":
                return "网络收藏";
            case "pp_history":
                return "排盘记录";
            case "uploaddownload_set":
                return "网络备份";
            // Any other type, the empty default included, gives an empty title.
            default:
                return "";
        }
    }
}
