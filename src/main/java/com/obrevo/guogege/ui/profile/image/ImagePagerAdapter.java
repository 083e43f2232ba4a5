/*
 * Pager adapter that creates one image fragment per path, each loading its image with Universal
 * Image Loader; the page count is the length of the path array.
 */
package com.obrevo.guogege.ui.profile.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrevo.guogege.R;

/**
 * 大图浏览: 每页一张图片
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private String[] paths;

    public ImagePagerAdapter(FragmentManager fm, String[] paths) {
        super(fm);
        this.paths = paths;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may destroy off-screen fragments and calls getItem again when
        // they come back, so each call builds a new fragment.
        return ImageFragment.newInstance(paths[position]);
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    /**
     * The path is stored in the fragment arguments, so a fragment restored by the state adapter or
     * the system still knows which image to load.
     */
    public static class ImageFragment extends Fragment {

        private static final String PATH = "path";

        static ImageFragment newInstance(String path) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString(PATH, path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_image_show, container, false);
            ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
            ImageLoader.getInstance().displayImage(getArguments().getString(PATH), ivPhoto);
            return view;
        }
    }
}
