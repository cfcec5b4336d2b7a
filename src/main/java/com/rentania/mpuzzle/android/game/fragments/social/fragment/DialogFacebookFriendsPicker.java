/*
 * Shows a dialog where the user picks friends from a grid, with selected friends listed first. The
 * friend lists and the use type come in through the arguments from createBundle. onCreate sorts
 * the friends and takes the parent fragment as the listener. onViewCreated finds the views, wires
 * search, clear, choose-all, done and close, and builds the adapter last. The adapter owns the
 * per-friend selection, and the choose-all icon follows its isAllSelected. Done passes the
 * adapter's selected friends to the parent fragment, while close only dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import device.DeviceHelper;

import com.rentania.mpuzzle.android.game.fragments.dialog.ContentDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFriendsPicker;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.cn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DialogFacebookFriendsPicker extends ContentDialogFragment {

    private RecyclerView mFriendsView;
    private EditText mSearchBar;
    private ImageView mClearBtn;
    private ImageView mChooseAllIcon;

    private AdapterFriendsPicker mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Comes from the FRIENDS argument and is sorted in place in onCreate, so this order is the
     * grid's display order.
     */
    private ArrayList<SoUserFriend> mFriends;
    /**
     * Only read here for the sort and handed to the adapter as the starting selection; the final
     * picks come from the adapter, not from this list.
     */
    private ArrayList<SoUserFriend> mSelectedFriends;

    private FriendsPickedListener mListener;

    public static String FRIENDS = "friends";
    public static String SELECTED_FRIENDS = "selected_friends";
    public static String USE_TYPE = "type";
    /**
     * Any USE_TYPE value other than TYPE_INVITE, including TYPE_ASK, gets the ask title and the
     * post button text.
     */
    public final static int TYPE_INVITE = 1;
    public final static int TYPE_ASK = 2;

    /**
     * onCreate reads both lists without a null check, so a null friends list also fails, inside
     * Collections.sort.
     */
    public static Bundle createBundle(ArrayList<SoUserFriend> friends, ArrayList<SoUserFriend> alreadSelectedFriends, int showingType) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FRIENDS, friends);
        bundle.putParcelableArrayList(SELECTED_FRIENDS, alreadSelectedFriends);
        bundle.putInt(USE_TYPE, showingType);
        return bundle;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_facebook_friends_picker;
    }

    @Override
    protected int getRootLayoutId() {
        // DeviceHelper.isTablet false means full screen with the wood background; on tablets the
        // transparent dialog root is used.
        return isFullScreen() ? R.layout.fragment_wood_bg_content_full : R.layout.fragment_transpatent_content_dialog;
    }

    @Override
    protected boolean isFullScreen() {
        return !DeviceHelper.isTablet();
    }

    @Override
    public String getDialogName() {
        return "DialogFacebookFriendsPicker";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFriends = getArguments().getParcelableArrayList(FRIENDS);
        mSelectedFriends = getArguments().getParcelableArrayList(SELECTED_FRIENDS);
        // Moves friends already in mSelectedFriends ahead of the rest. Friends in the same group
        // compare as equal, so the stable sort keeps their original order. A null
        // SELECTED_FRIENDS list makes this throw.
        Collections.sort(mFriends, new Comparator<SoUserFriend>() {
            @Override
            public int compare(SoUserFriend lhs,
                               SoUserFriend rhs) {
                boolean lhsSelected = mSelectedFriends.contains(lhs);
                boolean rhsSelected = mSelectedFriends.contains(rhs);
                return lhsSelected == rhsSelected ? 0 : lhsSelected ? -1 : 1;
            }
        });
        // The parent fragment must implement FriendsPickedListener or this cast throws
        // ClassCastException; with no parent the listener is null, which the done button checks
        // for.
        mListener = (FriendsPickedListener) getParentFragment();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mFriendsView = rootView.findViewById(R.id.friends_view);
        mChooseAllIcon = rootView.findViewById(R.id.choose_all_btn);

        View chooseAllView = rootView.findViewById(R.id.choose_all);
        // Shared by the choose-all row and its icon, so tapping either one flips the icon's
        // selected state and then applies that new state to every friend in the adapter.
        View.OnClickListener chooseAllClickListener = v -> {
            mChooseAllIcon.setSelected(!mChooseAllIcon.isSelected());
            mAdapter.changeSelectionToAll(mChooseAllIcon.isSelected());
        };
        chooseAllView.setOnClickListener(chooseAllClickListener);
        mChooseAllIcon.setOnClickListener(chooseAllClickListener);

        mClearBtn = rootView.findViewById(R.id.clear_btn);
        // After the text is emptied and the keyboard hidden, the adapter's filter is reset and the
        // button hides itself again, since the length is now 0.
        mClearBtn.setOnClickListener(v -> {
            mSearchBar.setText("");
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            if (mAdapter != null)
                mAdapter.clearSearch();
            updateClearBtnWithTextLength(mSearchBar.getText().length());
        });

        mSearchBar = rootView.findViewById(com.appsflyer.R.id.search_bar);
        mSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Searching runs only on the keyboard's search action, not on each keystroke;
                // returning false for other actions leaves them to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        mSearchBar.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Keeps the clear button in step with the typed text; the typed text is not
                // applied to the list until a search action.
                updateClearBtnWithTextLength(mSearchBar.getText().length());
            }

            public void afterTextChanged(Editable s) {
            }
        });

        Button doneBtn = rootView.findViewById(R.id.done_btn);
        // The result is taken from the adapter at the moment of the tap, so choose-all, single
        // taps and the initial selection are all reflected.
        doneBtn.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onFriendsPicked(mAdapter.getSelectedFriends());
            dismiss();
        });

        View closeButton = rootView.findViewById(R.id.close_button);
        // The close button may be absent from the inflated layout, so it is wired only when found;
        // closing this way reports nothing to the listener.
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dismiss());
        }

        // A missing USE_TYPE falls back to TYPE_INVITE.
        int type = getArguments().getInt(USE_TYPE, TYPE_INVITE);

        TextView titleView = rootView.findViewById(butterknife.R.id.title);
        titleView.setText(type == TYPE_INVITE ? R.string.friends_picker_invite_friends_title : R.string.extra_ask_dialog);

        doneBtn.setText(type == TYPE_INVITE ? R.string.friends_picker_invite_btn_title : R.string.extra_post);

        // Sets the initial clear-button visibility, which is hidden while the search bar is empty.
        updateClearBtnWithTextLength(mSearchBar.getText().length());

        // Runs last because the adapter's listener uses mChooseAllIcon and the grid needs
        // mFriendsView, both found above.
        createAdapter();
    }

    private void createAdapter() {
        mAdapter = new AdapterFriendsPicker(mFriendsView, mFriends, mSelectedFriends);
        mAdapter.setListener(new AdapterFriendsPicker.SelectionListener() {
            @Override
            public void onChanged() {
                // Keeps the icon consistent with single taps. For example, after choose-all,
                // unselecting one friend makes isAllSelected false, which clears the icon.
                mChooseAllIcon.setSelected(mAdapter.isAllSelected());
            }
        });

        // The column count is a resource, so it can differ between device configurations;
        // getDecoration reads the same value so that its column math matches the grid.
        int count = getResources().getInteger(R.integer.popup_friends_columns_count);
        mLayoutManager = new GridLayoutManager(getContext(), count);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mFriendsView.addItemDecoration(getDecoration());
        mFriendsView.setLayoutManager(mLayoutManager);
        mFriendsView.setAdapter(mAdapter);
    }

    private RecyclerView.ItemDecoration getDecoration(){
        return new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getResources needs the fragment to be attached, so a detached fragment leaves
                // the offsets untouched.
                if (isAdded()) {
                    int column = getResources().getInteger(R.integer.popup_friends_columns_count);
                    int position = parent.getChildAdapterPosition(view);

                    int top = 0;
                    // Only the first row gets the extra top gap. With 3 columns, positions 0 to 2
                    // get it and position 3 does not.
                    if(position < column) {
                        top = (int) getContext().getResources().getDimension(R.dimen.popup_friends_recycler_top_decoration_height);
                    }
                    // A left gap goes on every item except the first in each row. With 3 columns,
                    // position 4 gives 4 % 3 = 1, so it gets a gap, and position 3 gives 0, so it
                    // gets none.
                    int left = (position % column) > 0 ? (int) getContext().getResources().getDimension(R.dimen.popup_friends_recycler_item_spacing) : 0;
                    // Every item gets the same bottom spacing, and the right offset is never set.
                    int bottom = (int) getContext().getResources().getDimension(R.dimen.popup_friends_recycler_item_spacing);

                    outRect.left = left;
                    outRect.top = top;
                    outRect.bottom = bottom;
                }
            }
        };
    }

    private void performSearch() {
        // Guards against a search before createAdapter has run at the end of onViewCreated.
        if (mAdapter != null) {
            mAdapter.search(mSearchBar.getText().toString());
            updateClearBtnWithTextLength(mSearchBar
                    .getText().length());
        }
    }

    private void updateClearBtnWithTextLength(int len) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if (len > 0)
            mClearBtn.setVisibility(View.VISIBLE);
        else
            mClearBtn.setVisibility(View.GONE);
    }

    /**
     * Implemented by the parent fragment, which receives the adapter's selection when done is
     * tapped.
     */
    public interface FriendsPickedListener {
        void onFriendsPicked(ArrayList<SoUserFriend> selected);
    }
}
