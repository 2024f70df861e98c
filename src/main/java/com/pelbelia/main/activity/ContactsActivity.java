/*
 * Shows a contact list in two modes: a full friend list fetched once through
 * ImHttpUtil.getFriends, and a paged search list driven by the text in the search box. main()
 * calls initViews() first, because the search DataHelper and the friend callback both use views
 * bound there, then wires the search box and calls loadFriends(). Typing posts a delayed message
 * to a Handler whose handleMessage calls showSearchResult(), which reveals the search group and
 * has the CommonRefreshView reload. The friend list feeds both its adapter and an IndexBar that
 * scrolls the outer NestedScrollView to a letter group, and tapping a friend or search row opens
 * ChatRoomActivity.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.custom.TitleItemDecoration;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.views.IndexBar;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.http.ImHttpUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ContactsAdapter;
import com.pelbelia.main.bean.SearchUserBean;
import com.pelbelia.main.decoration.DividerDecoration;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.json.util.JsonUtil;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener for the search adapter's rows and View.OnClickListener for the
 * fixed header rows bound in initViews().
 */
public class ContactsActivity extends AbsActivity implements OnItemClickListener<UserBean>, View.OnClickListener {
    private InputMethodManager inputMethodManager;
    private EditText searchEdit;
    private CommonRefreshView refreshView;
    private ContactsAdapter friendAdapter;
    private ContactsAdapter searchAdapter;
    /**
     * Set only when the launching intent carries a userBean extra, so it can stay null; it is
     * handed to MenuChatRoomActivity from the system-message row.
     */
    private ImUserBean imUser;
    /**
     * Debounces searches: message 0 is posted 500 ms after a change, removed on each keystroke, on
     * an IME search and in onDestroy, and the field is nulled in onDestroy so the text watcher
     * stops posting.
     */
    private Handler handler;
    private View searchGroup;
    private IndexBar indexBar;
    private TextView selectView;
    /**
     * Filled by loadFriends; the index bar handler scans it for the first row with the pressed
     * tag, so its order must match the friend adapter's rows, which are built from the same list.
     */
    private List<UserBean> friendList;
    private NestedScrollView scrollView;
    private TextView masterView;
    private RelativeLayout masterInfoLayout;
    private RoundedImageView masterAvatar;
    private TextView masterNickname;
    /**
     * Set only when the friend response has a non-empty "one" object, just before the master row
     * is made visible.
     */
    private UserBean masterUser;
    private RatioRoundImageView systemAvatar;
    private RecyclerView friendRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void main() {
        setTitle(ResourceUtil.getString(R.string.contacts_choose));
        Intent intent = getIntent();
        // Views are bound before the extras are read because the avatar below is loaded into
        // systemAvatar, which initViews() looks up.
        initViews();
        ImUserBean userBean = intent.getParcelableExtra("userBean");
        if (userBean != null) {
            imUser = userBean;
            String avatarThumb = userBean.getAvatarThumb();
            ImageLoader.display(mContext,avatarThumb,systemAvatar);
        }
        // Every message runs the search without checking its what value; only what 0 is ever
        // posted.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showSearchResult();
            }
        };
        // The search DataHelper reads this field only when showSearchResult triggers a load, which
        // can only happen after this assignment.
        searchEdit = findViewById(R.id.edit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An explicit search cancels the running follow-list request, drops the
                    // pending debounced message and searches at once, so typing then pressing
                    // search does not run the query twice.
                    MainHttpUtil.cancel("getFollowList");
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    if (handler != null) {
                        handler.removeMessages(0);
                    }
                    showSearchResult();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the running request and restarts the 500 ms timer; typing
                // "ab" quickly leaves a single search, run 500 ms after the "b".
                MainHttpUtil.cancel("getFollowList");
                if (handler == null) {
                    return;
                }
                handler.removeMessages(0);
                if (!TextUtils.isEmpty(s)) {
                    handler.sendEmptyMessageDelayed(0, 500);
                } else {
                    // An emptied box hides the results group and clears the search adapter instead
                    // of searching for an empty string.
                    if (searchGroup != null && searchGroup.getVisibility() == View.VISIBLE) {
                        searchGroup.setVisibility(View.INVISIBLE);
                    }
                    if (searchAdapter != null) {
                        searchAdapter.clearData();
                    }
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the box is already empty; otherwise keeps focus and the
                // keyboard up and clears the text, which fires onTextChanged and hides the
                // results.
                String content = searchEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                searchEdit.requestFocus();
                inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                searchEdit.setText("");
            }
        });
        loadFriends();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving so it does not stay up over the previous screen.
        if (inputMethodManager != null && searchEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.master_info) {
            // masterUser is assigned in loadFriends just before master_info is made visible.
            ChatRoomActivity.start(mContext, masterUser, true);
        } else if (id == R.id.official) {
            OfficialMessageActivity.start(mContext);
        } else if (id == R.id.system_message) {
            //系统信息
            MenuChatRoomActivity.start(mContext, imUser, true, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages and nulling the handler keeps a queued debounced search from
        // reaching the refresh view after destruction; the text watcher returns early once handler
        // is null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        MainHttpUtil.cancel("getFollowList");
        super.onDestroy();
    }

    /**
     * Makes the results group visible if needed and calls initData on the refresh view, which
     * loads through the DataHelper set in initViews() using the current search text.
     */
    private void showSearchResult() {
        if (searchGroup != null && searchGroup.getVisibility() != View.VISIBLE) {
            searchGroup.setVisibility(View.VISIBLE);
        }
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        indexBar = findViewById(R.id.indexBar);
        searchGroup = findViewById(R.id.search_group);
        selectView = findViewById(R.id.select);
        systemAvatar = findViewById(R.id.systemitem2);
        findViewById(R.id.official).setOnClickListener(this);
        findViewById(R.id.system_message).setOnClickListener(this);
        findViewById(R.id.group_chat).setOnClickListener(this);
        findViewById(R.id.system_message).setOnClickListener(this);
        scrollView = findViewById(R.id.scrollView);
        masterView = findViewById(R.id.master);
        masterInfoLayout = findViewById(R.id.master_info);
        masterInfoLayout.setOnClickListener(this);
        masterAvatar = findViewById(R.id.masterImg);
        masterNickname = findViewById(R.id.masterNickname);
        friendRecyclerView = findViewById(R.id.refreshView1);
        findViewById(R.id.official).setOnClickListener(this);
        // The friend list sits inside the NestedScrollView, so its own nested scrolling is off and
        // the outer view scrolls; that is why the index bar jump scrolls scrollView rather than
        // the RecyclerView.
        friendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        friendRecyclerView.setNestedScrollingEnabled(false);
        refreshView = findViewById(R.id.refreshView);
        // Search results: each page is requested with the text in the search box and shown by the
        // lazily created searchAdapter.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<UserBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // Reads the box at request time, so every page, including load-more pages, uses
                // whatever text is currently typed.
                MainHttpUtil.getFollowList(searchEdit.getText().toString(), p, callback);
            }

            @Override
            public BaseRecyclerAdapter<UserBean> getAdapter() {
                // Created once and reused across searches; the text watcher clears it when the box
                // is emptied.
                if (searchAdapter == null) {
                    searchAdapter = new ContactsAdapter(mContext);
                    searchAdapter.setOnItemClickListener(ContactsActivity.this);
                }
                return searchAdapter;
            }

            @Override
            public List<UserBean> processData(String[] info) {
                // Arrays.toString joins the info strings into JSON array text, e.g. two entries
                // {..} and {..} become "[{..}, {..}]", which is parsed as SearchUserBean and
                // copied into a List<UserBean>.
                return new ArrayList<UserBean>(JSON.parseArray(Arrays.toString(info), SearchUserBean.class));
            }

            @Override
            public void onRefreshSuccess(List<UserBean> list, int count) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<UserBean> list, int count) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
    }


    /**
     * On a success code, treats info[0] as an object holding an "agent" array of friends and an
     * optional "one" object for the master row, then builds the friend adapter and, for a
     * non-empty list, adds group titles, dividers and the index bar.
     */
    public void loadFriends() {
        ImHttpUtil.getFriends(this, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)) {
                    JSONObject jsonObjectResult = JsonUtil.parse(info[0]);
                    JSONArray agent = jsonObjectResult.optJSONArray("agent");
                    friendList = JSON.parseArray(agent.toString(), UserBean.class);
                    JSONObject masterJson = jsonObjectResult.optJSONObject("one");
                    if (!JsonUtil.isEmpty(masterJson)) {
                        masterUser = JSON.parseObject(masterJson.toString(), UserBean.class);
                        masterView.setVisibility(View.VISIBLE);
                        masterInfoLayout.setVisibility(View.VISIBLE);
                        masterNickname.setText(masterUser.getUserNicename());
                        ImageLoader.display(mContext, masterUser.getAvatarThumb(), masterAvatar);
                    }
                    // Friend rows get their own listener, which opens the chat directly instead of
                    // going through this activity's onItemClick.
                    ContactsActivity.this.friendAdapter = new ContactsAdapter(mContext, friendList);
                    friendAdapter.setOnItemClickListener(new OnItemClickListener<UserBean>() {
                        @Override
                        public void onItemClick(UserBean bean, int position) {
                            ChatRoomActivity.start(mContext, bean, true);
                        }
                    });
                    friendRecyclerView.setAdapter(friendAdapter);
                    // With no friends the adapter is still set, but decorations and the index bar
                    // are skipped.
                    if (friendList.size() == 0) {
                        return;
                    }
                    // The title decoration gets the same friendList instance as the adapter, so
                    // its group headers line up with the rows.
                    friendRecyclerView.addItemDecoration(new TitleItemDecoration(mContext, friendList));
                    friendRecyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.g_vertical_divider));
                    indexBar.setRealIndex(false).setSourceData(friendList).setmOnIndexPressedListener(new IndexBar.OnIndexPressedListener() {
                        @Override
                        public void onIndexPressed(int index, String tag) {
                            // An exception while locating or scrolling to the row is printed and
                            // the press is otherwise ignored.
                            try {
                                selectView.setVisibility(View.VISIBLE);
                                selectView.setText(tag);
                                int scrollItem = -1;
                                // Finds the first friend whose index tag matches. If no friend
                                // matches, scrollItem stays -1.
                                for (int i = 0; i < friendList.size(); i++) {
                                    if (friendList.get(i).getBaseIndexTag().equals(tag)) {
                                        scrollItem = i;
                                        break;
                                    }
                                }
                                // A tag with no match leaves the scroll position unchanged.
                                if (scrollItem == -1) {
                                    return;
                                }
                                // The group's title (the row's decorated top) goes to the top.
                                RecyclerView.LayoutManager manager = friendRecyclerView.getLayoutManager();
                                // The target is the list's top inside the scroll content plus the
                                // row's decorated top inside the list; e.g. a list starting at 300
                                // px with the row at 1200 px scrolls to 1500.
                                scrollView.smoothScrollTo(0, friendRecyclerView.getTop() + manager.getDecoratedTop(manager.findViewByPosition(scrollItem)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPressEnd() {
                            // The tag overlay shows only while the index bar is pressed.
                            selectView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    public static void start(Context context, ImUserBean imUserBean) {
        Intent intent = new Intent(context, ContactsActivity.class);
        // Uses the "userBean" key that main() reads back.
        intent.putExtra("userBean", imUserBean);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(UserBean bean, int position) {
        ChatRoomActivity.start(mContext, bean, true);
    }
}
