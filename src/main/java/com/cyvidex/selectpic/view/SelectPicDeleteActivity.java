/*
 * Full-screen pager that previews a list of PicBeans and lets the user delete them one at a time,
 * then returns the remaining list as the activity result. onCreate reads the list from the "paths"
 * extra and the start page from "id", builds one page per picture in pageViews and attaches a
 * MyAdapter. Each picture loads lazily the first time its page is instantiated. picBeans and
 * pageViews are parallel lists, and every deletion removes the same index from both. The back key,
 * the title back button and deleting the last picture all put the current list back under "paths"
 * with RESULT_OK and finish.
 */
package com.cyvidex.selectpic.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvidex.selectpic.R;
import com.cyvidex.selectpic.bean.PicBean;
import com.cyvidex.selectpic.utils.ImageLoader;
import com.cyvidex.selectpic.utils.SelectPicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SelectPicDeleteActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private MyAdapter adapter;
    /**
     * Holds one prebuilt page per picture at the same index as in picBeans; pages are reused
     * rather than recreated, because destroyItem does nothing.
     */
    private ArrayList<ViewGroup> pageViews = null;
    /**
     * Index of the page on screen, updated by pageChangeListener and after each delete.
     */
    private int currentIndex = 0;
    public List<PicBean> picBeans;
    /**
     * When true, pictures are decoded from their stored paths; when false, each path is first
     * downloaded into the cache.
     */
    private boolean isLocal = true;
    private TextView nameView;
    private int startIndex = 0;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            currentIndex = arg0;
            nameView.setText(picBeans.get(currentIndex).getName());
        }
    };

    /**
     * Each page is a RelativeLayout whose child 0 is the full-size picture and child 1 the centred
     * spinner; instantiateItem depends on that order. A false tag marks that loading has not yet
     * begun.
     */
    private void createPageViews() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < picBeans.size(); i++) {
            RelativeLayout layout = new RelativeLayout(this);
            layout.setTag(false);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            ImageView iv = new ImageView(this);
            iv.setBackgroundColor(0xFF000000);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            layout.addView(iv, params);

            // Loading indicator shown on top of the picture while it loads
            ImageView iv2 = new ImageView(this);
            iv2.setBackgroundColor(0x00000000);
            iv2.setImageDrawable(getResources().getDrawable(R.mipmap.loading));
            iv2.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(150, 150);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            layout.addView(iv2, params2);
            pageViews.add(layout);
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_text)).setText(getString(R.string.select_pic_preview));
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title_bar);
        LinearLayout titleBack = title.findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);
        ImageView deleteview = (ImageView) title.findViewById(R.id.title_delete);
        // Setting the "show" extra to true hides the delete button for preview only; the default,
        // false, shows it and wires its click.
        boolean isShow = getIntent().getBooleanExtra("show", false);
        if (!isShow) {
            deleteview.setOnClickListener(this);
            deleteview.setVisibility(View.VISIBLE);
        } else {
            deleteview.setVisibility(View.INVISIBLE);
        }
        isLocal = getIntent().getBooleanExtra("islocal", true);
        nameView = (TextView) findViewById(R.id.pic_name);
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startIndex, true);
        // The start page's name is set directly here instead of being left to pageChangeListener.
        nameView.setText(picBeans.get(startIndex).getName());
    }

    /**
     * With one picture left, deleting empties the list and finishes with that empty list as the
     * result. Otherwise the picture and its page are removed at currentIndex.
     * notifyDataSetChanged, together with getItemPosition returning POSITION_NONE, makes the pager
     * rebuild its pages from the shifted lists. With an empty list nothing happens.
     */
    public void deleteCurrentPage() {
        if (picBeans.size() == 1) {
            picBeans.remove(0);
            getIntent().putParcelableArrayListExtra("paths", (ArrayList<? extends Parcelable>) picBeans);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (picBeans.size() > 1) {
            picBeans.remove(currentIndex);
            viewPager.removeView(pageViews.get(currentIndex));
            pageViews.remove(currentIndex);
            adapter.notifyDataSetChanged();
            // currentIndex is read back from the pager because the removal may have moved it to
            // another page.
            currentIndex = viewPager.getCurrentItem();
            nameView.setText(picBeans.get(currentIndex).getName());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            getIntent().putParcelableArrayListExtra("paths", (ArrayList<? extends Parcelable>) picBeans);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (id == R.id.title_delete) {
            deleteCurrentPage();

        }
    }

    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (picBeans == null) {
                return 0;
            }
            return picBeans.size();
        }

        /**
         * Reuses the prebuilt page for this position, detaching it first if it is still attached,
         * since pages are never removed in destroyItem. On a page's first appearance its image
         * load starts, using the screen size as decode bounds and a fresh random cache file as the
         * download target; setting the tag to true then prevents a second load.
         */
        @Override
        public Object instantiateItem(View arg0, final int arg1) {
            synchronized (this) {
                final ViewPager pViewPager = ((ViewPager) arg0);

                final ViewGroup viewGroup = pageViews.get(arg1);

                if (viewGroup.getParent() != null) {
                    pViewPager.removeView(viewGroup);
                }
                pViewPager.addView(viewGroup);

                // The tag marks whether this page has already started loading its image
                if (!(Boolean) viewGroup.getTag()) {
                    String filePath = SelectPicUtils.getCacheDirectory(SelectPicDeleteActivity.this).getAbsolutePath() +
                            "/selectpic/temp_download/" + UUID.randomUUID().toString() + ".jpg";
                    new ImageLoader().loadImage((ImageView) viewGroup.getChildAt(0), viewGroup.getChildAt(1),
                            filePath, picBeans.get(arg1).getPath(),
                            getWindowManager().getDefaultDisplay().getWidth(),
                            getWindowManager().getDefaultDisplay().getHeight(),
                            isLocal);
                    viewGroup.setTag(true);
                }

                return viewGroup;
            }
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
        }

        /**
         * POSITION_NONE marks every page as changed, so after a delete the pager asks for each
         * position again and gets the page now at that index.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * instantiateItem returns the page view itself, so a simple identity check matches each
         * key to its view.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_pic_delete);
        picBeans = getIntent().getParcelableArrayListExtra("paths");
        startIndex = getIntent().getIntExtra("id", 0);
        // A missing list, an empty list, or a start index at or past the end finishes the activity
        // before any view is built.
        if (picBeans == null || startIndex >= picBeans.size()) {
            finish();
            return;
        }
        initView();
        createPageViews();
        setupViewPager();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        if (pageViews != null) {
            pageViews.removeAll(pageViews);
        }
    }

    /**
     * Returns true for every key, so all key events stop here; only Back has an effect, returning
     * the current list the same way the title back button does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                getIntent().putParcelableArrayListExtra("paths", (ArrayList<? extends Parcelable>) picBeans);
                setResult(Activity.RESULT_OK, getIntent());
                finish();
                break;
            default:
                break;
        }
        return true;
    }
}
