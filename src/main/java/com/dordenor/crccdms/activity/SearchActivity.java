/*
 * Runs a search screen: typed text is kept in dqContent and sent to a remote keyword lookup that
 * fills the suggestion list, while saved queries from RecordsDao are shown as tags in a flow
 * layout. Submitting, tapping a suggestion, tapping a history tag or the search row all end in
 * startQuery, which saves the text, passes it on to TotalActivity and closes this screen. History
 * is read on an io thread and read again whenever the DAO's change callback fires, so deletes and
 * clears redraw the tags. State is shared through dqContent and the static instance fields of this
 * class and TotalActivity. initView must run before initData and initListener, which use the views
 * and DAO it sets.
 */
package com.dordenor.crccdms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.adapter.KeyWordAdapter;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.db.RecordsDao;
import com.dordenor.crccdms.model.FileTitleBean;
import com.dordenor.crccdms.utils.Constants;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "SearchActivity";

    ImageView iv_back, iv_delete, iv_arrow;
    RelativeLayout rl_search;
    SearchView searchView;
    RecyclerView recyclerView;
    /**
     * Static reference to the live screen, set in initView and cleared in onDestroy; startQuery
     * uses it as the Intent context.
     */
    public static SearchActivity instance = null;
    /**
     * Current query text, null when the box is empty; read by searchKeyWork and startQuery.
     */
    public String dqContent = null;

    KeyWordAdapter keyWordAdapter;
    private List<FileTitleBean> fileTitleBeanList = new ArrayList<>();
    //查询
    TagFlowLayout tagFlowLayout;
    private RecordsDao mRecordsDao;
    private TagAdapter mRecordsAdapter;
    //查询历史内容布局
    private LinearLayout mHistoryContent;
    /**
     * Upper bound on how many history records initHistory asks the DAO for.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    List<String> recordList = new ArrayList<>();

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        instance = this;
        iv_back = findViewById(R.id.search_back);
        rl_search = findViewById(R.id.rl_search_start);
        searchView = findViewById(R.id.search_content);
        recyclerView = findViewById(R.id.search_list);
        tagFlowLayout = findViewById(R.id.fl_search_records);
        iv_delete = findViewById(R.id.clear_all_records);
        iv_arrow = findViewById(R.id.iv_arrow);
        mHistoryContent = findViewById(R.id.ll_histroy);
        mRecordsDao = new RecordsDao(this, "007");
    }

    @Override
    public void initData() {
        // Expands the SearchView at once so the input field shows without a tap on the icon.
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(false);

        keyWordAdapter = new KeyWordAdapter(this, fileTitleBeanList);
        //recyclerView 部分
        LinearLayoutManager manager = new LinearLayoutManager(TotalActivity.instance);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        keyWordAdapter.setGetListener(new KeyWordAdapter.GetListener() {
            @Override
            public void onClick(int positon) {
                // The chosen suggestion's show_as text replaces the typed text as the query.
                dqContent = fileTitleBeanList.get(positon).getShow_as();
                startQuery();
            }
        });
        recyclerView.setAdapter(keyWordAdapter);
        // Each history string is inflated into its own item_histroy TextView; attachToRoot is
        // false because TagFlowLayout adds the views itself.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView seaText = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_histroy, tagFlowLayout, false);
                seaText.setText(bean);
                return seaText;
            }
        };
        //绑定适配器
        tagFlowLayout.setAdapter(mRecordsAdapter);
        initHistory();
    }

    private void initHistory() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // Runs on the io scheduler, so the DAO read stays off the main thread; the result
                // is handled on the main thread below.
                List<String> stringList = mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER);
                emitter.onNext(stringList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> list) throws Exception {
                recordList.clear();
                // The field now points at the DAO's list, so the tag click and long-click handlers
                // index the same list the adapter shows.
                recordList = list;
                // The history section is hidden when there are no records, including a null
                // result.
                if (recordList == null || recordList.size() == 0) {
                    mHistoryContent.setVisibility(View.GONE);
                } else {
                    mHistoryContent.setVisibility(View.VISIBLE);
                }
                if (mRecordsAdapter != null) {
                    // The adapter still holds the earlier list, so the new one must be handed over
                    // before redrawing.
                    mRecordsAdapter.setData(recordList);
                    mRecordsAdapter.notifyDataChanged();
                }
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                startQuery();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text becomes null so searchKeyWork clears the suggestions instead of
                // querying.
                if (!TextUtils.isEmpty(newText)) {
                    dqContent = newText;
                } else {
                    dqContent = null;
                }
                searchKeyWork();
                return false;
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                dqContent = recordList.get(position);
                startQuery();
            }
        });

        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View v, final int position) {
                // Deleting only changes the store; the tags on screen are redrawn through the
                // NotifyDataChanged callback registered below.
                showDialog("确定要删除该条历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });

        // Runs after every layout pass: the arrow shows only when the layout is limited and its
        // tags overflow. After an arrow tap turns the limit off, the next pass hides it.
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isOverFlow = tagFlowLayout.isOverFlow();
                if (tagFlowLayout.isLimit() && isOverFlow) {
                    iv_arrow.setVisibility(View.VISIBLE);
                } else {
                    iv_arrow.setVisibility(View.GONE);
                }
            }
        });
        iv_arrow.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // Each change reported by the DAO reloads the history; the callback is removed in
        // onDestroy.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                initHistory();
            }
        });
    }

    private void searchKeyWork() {
        // With no text, the list is emptied locally and no request is made.
        if (dqContent == null) {
            fileTitleBeanList.clear();
            keyWordAdapter.reloadData(fileTitleBeanList);
        } else {
            // The text is sent under the key show_as, and the request runs asynchronously via
            // enqueue.
            Map<String, String> map = new HashMap<>();
            map.put("show_as", dqContent);
            robortService.getFileTitle(map).enqueue(new Callback<FileTitleBean>() {
                @Override
                public void onResponse(Call<FileTitleBean> call, Response<FileTitleBean> response) {
                    FileTitleBean fileTitleBean = response.body();
                    // a late answer for a text since cleared is not shown
                    if (fileTitleBean != null && fileTitleBean.code == 0 && dqContent != null) {
                        // The field is replaced so a suggestion click indexes the list the adapter
                        // was given.
                        fileTitleBeanList = fileTitleBean.getList();
                        keyWordAdapter.reloadData(fileTitleBeanList);
                    }
                }

                @Override
                public void onFailure(Call<FileTitleBean> call, Throwable t) {
                    // Failures are only logged, so the earlier suggestions stay on screen.
                    Log.e(TAG, "***error:" + t.getMessage());
                }
            });
        }
    }

    /**
     * Shows a confirm or cancel dialog; only the confirm button runs the given listener, and
     * cancel just dismisses it.
     */
    private void showDialog(String message, @NonNull DialogInterface.OnClickListener oklistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message);
        builder.setPositiveButton("确定", oklistener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_start:
                startQuery();
                break;
            case R.id.search_back:
                finish();
                break;
            case R.id.iv_arrow:
                // Turning the limit off and redrawing shows every history tag instead of the
                // collapsed set.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
                break;
            case R.id.clear_all_records:
                showDialog("确定要删除全部历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The limit is restored so the next history loaded starts collapsed again.
                        tagFlowLayout.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }
                });
                break;
        }
    }

    private void startQuery() {
        // Null or empty text is not saved to history but is still passed on.
        if (!TextUtils.isEmpty(dqContent)) {
            mRecordsDao.addRecords(dqContent);
        }
        Constants.dqSearchText = dqContent;
        // With no running TotalActivity, a new one is started with type 0 and the text as extras.
        // Otherwise the existing one gets the text in dq_content and a map under key "s", and is
        // asked to show results labelled "全部".
        if (TotalActivity.instance == null) {
            Intent intent = new Intent(instance, TotalActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("content", dqContent);
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<>();
            TotalActivity.instance.dq_content = dqContent;
            map.put("s", dqContent);
            TotalActivity.instance.showTypeAndFile(map, "全部");
        }
        // The screen closes in both branches, so each query leaves search.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closes the database and unregisters the change callback so no reload runs after
        // teardown; the static reference is cleared so it does not keep a destroyed activity.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        instance = null;
        super.onDestroy();
    }
}
