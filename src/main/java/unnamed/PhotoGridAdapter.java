/*
 * Grid adapter that turns each path into a square ImageView and loads it through the shared
 * ImageLoader. The list is held, not copied.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Square cells, three to a row, over the very list it is given, so that notifyDataSetChanged
 * follows a rescan that refills that list.
 */
public class PhotoGridAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * This is the caller's own list object. Refilling it in place and then calling
     * notifyDataSetChanged is what updates the grid; a list assigned elsewhere would not be seen
     * here.
     */
    public final ArrayList<String> paths;

    public PhotoGridAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a photo before them is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its size and scale type, so only new cells set them.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            // Each side is a third of the screen width: 1080 px wide gives 360 x 360 cells, and
            // integer division drops any remainder.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
            cell = new ImageView(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // A recycled cell is pointed at its new path here, which replaces whatever it showed for
        // its earlier position.
        ImageLoader.getInstance().displayImage(paths.get(position), cell);
        return cell;
    }
}
