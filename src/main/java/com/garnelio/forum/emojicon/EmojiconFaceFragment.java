/*
 * Builds a three-page emoji picker: a ViewPager whose pages are grid fragments, each listing one
 * EmojiconData page, plus a page indicator given the same fragment list. Each grid fragment
 * resolves its listeners in onAttach, first from the host activity and then from its parent
 * fragment, and forwards cell taps to them. The last cell of every page reports backspace; any
 * other cell reports the chosen Emojicon.
 */
package com.garnelio.forum.emojicon;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;

import java.util.Arrays;
import java.util.List;

public class EmojiconFaceFragment extends Fragment {

    SwipeBaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.emojiconlayout, null);
        EmojiPageIndicator indicator = new EmojiPageIndicator(getActivity(), rootView, R.id.faceviewpager, R.id.indicatorGroup_lib, true);
        //三个Fragment分别对应3页
        List<Fragment> emojiFragments = Arrays.asList(new Fragment[]{
                EmojiconGridFragment.newInstance(EmojiconData.firstPage),
                EmojiconGridFragment.newInstance(EmojiconData.secondPage),
                EmojiconGridFragment.newInstance(EmojiconData.thirdPage)});
        // The child fragment manager makes the grids children of this fragment, so their
        // getParentFragment() returns this class. It implements neither listener, so the host
        // activity must implement both or each grid's onAttach throws.
        FacePagerAdapter emojiPagerAdapter = new FacePagerAdapter(getChildFragmentManager(), emojiFragments);
        indicator.setData(emojiFragments, R.drawable.emojicon_on, R.drawable.emojicon_off);
        ViewPager pager = ((ViewPager) rootView.findViewById(R.id.faceviewpager));
        pager.setAdapter(emojiPagerAdapter);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Serves the three pre-built grid fragments from the fixed list by position; the page count is
     * the list size.
     */
    private class FacePagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = null;

        public FacePagerAdapter(FragmentManager fm,
                                List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Receives the Emojicon of a tapped non-backspace cell; a grid fragment's host activity or
     * parent fragment must implement it.
     */
    public interface EmojiconSelectedListener {
        void onEmojiconSelected(Emojicon emojicon);
    }

    /**
     * Class for listening backspace. Your own class should implement this interface.
     */
    public interface EmojiconBackspaceListener {
        /**
         * Receives the tapped cell view when a page's last cell is clicked.
         */
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * Shows one page of emojicons in a GridView and turns cell clicks into listener calls.
     */
    public static class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {
        private Emojicon[] emojicons;
        private EmojiconSelectedListener selectedListener;
        private EmojiconBackspaceListener backspaceListener;

        /**
         * Passes the page through the arguments Bundle, which the framework keeps when it
         * recreates the fragment, instead of through a constructor.
         */
        protected static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
            EmojiconGridFragment fragment = new EmojiconGridFragment();
            Bundle args = new Bundle();
            args.putSerializable("emojicons", emojicons);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.emojicon_grid, container, false);
        }

        @Override
        public void onViewCreated(View root, Bundle savedInstanceState) {
            GridView gridView = (GridView) root.findViewById(R.id.Emoji_GridView);
            // With no arguments, for example when the fragment is created through the default
            // constructor, the first page is shown.
            if (getArguments() == null) {
                emojicons = EmojiconData.firstPage;
            } else {
                Object[] data = (Object[]) getArguments().getSerializable("emojicons");
                // Reading the value as Object[] and copying it into a new Emojicon[] gives a typed
                // array whatever component type the stored array has; an element that is not an
                // Emojicon throws ArrayStoreException.
                emojicons = Arrays.asList(data).toArray(new Emojicon[data.length]);
            }
            EmojiconAdapter adapter = new EmojiconAdapter(root.getContext(), emojicons);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putSerializable("emojicons", emojicons);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The activity is checked before the parent fragment and the first match wins; if
            // neither implements the interface, attach fails with IllegalArgumentException.
            if (getActivity() instanceof EmojiconSelectedListener) {
                selectedListener = (EmojiconSelectedListener) getActivity();
            } else if (getParentFragment() instanceof EmojiconSelectedListener) {
                selectedListener = (EmojiconSelectedListener) getParentFragment();
            } else {
                throw new IllegalArgumentException(activity + " must implement interface " + EmojiconSelectedListener.class.getSimpleName());
            }
            // The backspace listener is resolved the same way and is just as mandatory.
            if (getActivity() instanceof EmojiconBackspaceListener) {
                backspaceListener = (EmojiconBackspaceListener) getActivity();
            } else if (getParentFragment() instanceof EmojiconBackspaceListener) {
                backspaceListener = (EmojiconBackspaceListener) getParentFragment();
            } else {
                throw new IllegalArgumentException(activity + " must implement interface " + EmojiconBackspaceListener.class.getSimpleName());
            }
        }

        @Override
        public void onDetach() {
            // Drops the references taken in onAttach; the next attach sets them again.
            selectedListener = null;
            backspaceListener = null;
            super.onDetach();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last cell is the backspace entry: with 21 items, position 20 calls the backspace
            // listener.
            if (position == parent.getCount() - 1) {
                backspaceListener.onEmojiconBackspaceClicked(view);
            } else {
                // Takes the first code point of the item's emoji string; an item that starts with
                // U+1F6FF is ignored without notifying the selection listener.
                int ii = Character.codePointAt(((Emojicon) parent.getItemAtPosition(position)).getEmoji(), 0);
                if (ii == 0x1f6ff) return;
                selectedListener.onEmojiconSelected((Emojicon) parent.getItemAtPosition(position));
            }
        }
    }
}
