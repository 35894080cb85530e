// Stand-in for BigImageViewer's ImagePreview (cc.shinichi.library, not served by any registry reached here):
// keeps what to preview and start() opens the image at the chosen index in the system image viewer.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    public static final ImagePreview instance = new ImagePreview();
    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();

    public static ImagePreview getInstance() { return instance; }

    public ImagePreview setContext(Context context) { this.context = context; return this; }

    public ImagePreview setIndex(int index) { this.index = index; return this; }

    public ImagePreview setImageList(List<String> imageList) { this.imageList = imageList; return this; }

    /**
     * The flag is ignored here; in BigImageViewer it shows or hides the download button of its own
     * viewer.
     */
    public ImagePreview setShowDownButton(boolean showDownButton) { return this; }

    public void start() {
        String path = imageList.get(index);
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }
}
