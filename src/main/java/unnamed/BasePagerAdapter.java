/*
 * Builds pager pages on demand as plain ImageViews, reading the paths and display settings from
 * the hosting preview screen. getCount is left to the subclass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvatec.mensfashion.activities.Activity_PreviewActivity;

/**
 * Pages of the preview: each shows that photo of Activity_PreviewActivity's list through the
 * image loader. All pages are rebuilt after notifyDataSetChanged, so a deleted photo leaves.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast holds only while the pager sits in an Activity_PreviewActivity; any other host
        // fails here.
        Activity_PreviewActivity activity = (Activity_PreviewActivity) container.getContext();
        ImageView page = new ImageView(activity);
        container.addView(page);
        // Reads the static list at this position, so the list must already hold the rescanned
        // paths whenever pages are rebuilt.
        activity.imageLoader.displayImage(Activity_PreviewActivity.imagePaths.get(position), page, activity.displayOptions);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // It is returned for every page, even one whose photo still exists, so each change
        // rebuilds all attached pages and loads their images again.
        return POSITION_NONE;
    }
}
