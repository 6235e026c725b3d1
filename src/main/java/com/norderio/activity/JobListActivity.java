/*
 * Shows a fixed, grouped list of job names so the user can pick one, and hands the pick back to
 * the caller as the activity result. createIntent passes the current job in. onCreate inflates the
 * layout, binds the views and calls initView. initView builds the list on a ThreadPoolUtils
 * worker, marks the entry equal to the passed job, and posts the adapter to the UI thread. When
 * the adapter reports a selection, the chosen job is written into the launch intent, returned with
 * RESULT_OK, and the activity finishes.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.adapter.JobListAdapter;
import com.norderio.bean.JobBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ThreadPoolUtils;

import java.util.ArrayList;

public class JobListActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.rv_job_list)
    RecyclerView mRvJobList;
    @Bind(R.id.srl_job_list)
    SwipeRefreshLayout mSrlJobList;

    /**
     * One extra key serves both directions: it carries the current job in and the chosen job back
     * out.
     */
    public static final String TAG_CURR_JOB = "curr_job";
    public static final int REQUEST_CODE_JOB = 12312;

    /**
     * Built on the worker thread inside initView and attached to the RecyclerView on the UI
     * thread.
     */
    JobListAdapter mJobListAdapter;

    /**
     * initView reads the job string put here back out to preselect the matching list entry.
     */
    public static Intent createIntent(Context context, String job) {
        Intent intent = new Intent(context, JobListActivity.class);
        intent.putExtra(TAG_CURR_JOB, job);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job_list);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. initView then depends on the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitle.setText("职业选择");

        // Read on the UI thread and captured by the worker runnable below.
        String currJob = getIntent().getStringExtra(TAG_CURR_JOB);

        // The spinner stays visible until the UI-thread block below turns it off.
        mSrlJobList.setRefreshing(true);

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Each group opens with an entry built with the two-argument constructor and
                // false, followed by one-argument entries for that group.
                ArrayList<JobBean> jobList = new ArrayList<>();

                jobList.add(new JobBean("通用岗位", false));
                jobList.add(new JobBean("销售"));
                jobList.add(new JobBean("市场"));
                jobList.add(new JobBean("人力资源"));
                jobList.add(new JobBean("行政"));
                jobList.add(new JobBean("公关"));
                jobList.add(new JobBean("客服"));
                jobList.add(new JobBean("采购"));
                jobList.add(new JobBean("技工"));
                jobList.add(new JobBean("公司职员"));
                jobList.add(new JobBean("职业经理人"));
                jobList.add(new JobBean("私营企业主"));
                jobList.add(new JobBean("中层管理者"));
                jobList.add(new JobBean("自由职业者"));

                jobList.add(new JobBean("IT互联网", false));
                jobList.add(new JobBean("开发工程师"));
                jobList.add(new JobBean("测试工程师"));
                jobList.add(new JobBean("设计师"));
                jobList.add(new JobBean("运营"));
                jobList.add(new JobBean("产品经理"));
                jobList.add(new JobBean("风控安全"));
                jobList.add(new JobBean("个体/网店"));

                jobList.add(new JobBean("文化传媒", false));
                jobList.add(new JobBean("编辑策划"));
                jobList.add(new JobBean("记者"));
                jobList.add(new JobBean("艺人"));
                jobList.add(new JobBean("经纪人"));
                jobList.add(new JobBean("媒体工作者"));

                jobList.add(new JobBean("金融", false));
                jobList.add(new JobBean("咨询"));
                jobList.add(new JobBean("投行"));
                jobList.add(new JobBean("保险"));
                jobList.add(new JobBean("金融分析"));
                jobList.add(new JobBean("财务"));
                jobList.add(new JobBean("风险管理"));
                jobList.add(new JobBean("风险投资人"));

                jobList.add(new JobBean("教育培训", false));
                jobList.add(new JobBean("学生"));
                jobList.add(new JobBean("留学生"));
                jobList.add(new JobBean("大学生"));
                jobList.add(new JobBean("研究生"));
                jobList.add(new JobBean("博士"));
                jobList.add(new JobBean("科研人员"));
                jobList.add(new JobBean("教师"));

                jobList.add(new JobBean("医疗生物", false));
                jobList.add(new JobBean("医生"));
                jobList.add(new JobBean("护士"));
                jobList.add(new JobBean("宠物医生"));
                jobList.add(new JobBean("医学研究"));

                jobList.add(new JobBean("政府组织", false));
                jobList.add(new JobBean("公务员"));
                jobList.add(new JobBean("事业单位"));
                jobList.add(new JobBean("军人"));
                jobList.add(new JobBean("律师"));
                jobList.add(new JobBean("警察"));
                jobList.add(new JobBean("国企工作者"));
                jobList.add(new JobBean("运动员"));

                jobList.add(new JobBean("工业制造", false));
                jobList.add(new JobBean("技术研发"));
                jobList.add(new JobBean("技工"));
                jobList.add(new JobBean("质检"));
                jobList.add(new JobBean("建筑工人"));
                jobList.add(new JobBean("装修工人"));
                jobList.add(new JobBean("建筑设计师"));

                jobList.add(new JobBean("餐饮出行", false));
                jobList.add(new JobBean("厨师"));
                jobList.add(new JobBean("服务员"));
                jobList.add(new JobBean("收银"));
                jobList.add(new JobBean("导购"));
                jobList.add(new JobBean("保安"));
                jobList.add(new JobBean("乘务人员"));
                jobList.add(new JobBean("驾驶员"));
                jobList.add(new JobBean("航空人员"));
                jobList.add(new JobBean("空乘"));

                jobList.add(new JobBean("服务业", false));
                jobList.add(new JobBean("导游"));
                jobList.add(new JobBean("快递员（含外卖）"));
                jobList.add(new JobBean("美容美发"));
                jobList.add(new JobBean("家政服务"));
                jobList.add(new JobBean("婚庆摄影"));
                jobList.add(new JobBean("运动健身"));

                jobList.add(new JobBean("其他", false));
                jobList.add(new JobBean("其他"));

                // Stays -1 when no entry equals the passed job. The adapter receives it as the
                // preselected position either way.
                int position = -1;

                JobBean currJobBean = new JobBean(currJob);

                // Matching relies on JobBean's equality. indexOf returns the first equal entry, so
                // a name listed in two groups is marked only in the earlier group.
                if (jobList.contains(currJobBean)) {
                    position = jobList.indexOf(currJobBean);

                    jobList.get(position).setSelected(true);
                }

                // The adapter is constructed off the main thread. Only the view calls below are
                // moved to the UI thread.
                mJobListAdapter = new JobListAdapter(jobList, position, mRvJobList);

                // RecyclerView and SwipeRefreshLayout may only be touched on the main thread,
                // hence the post. Disabling the refresh layout afterwards removes pull-to-refresh,
                // since the list never reloads.
                mActivityInstance.runOnUiThread(() -> {
                    mRvJobList.setLayoutManager(new LinearLayoutManager(mActivityInstance));
                    mRvJobList.setAdapter(mJobListAdapter);
                    mSrlJobList.setRefreshing(false);
                    mSrlJobList.setEnabled(false);
                });

                // Reuses the launch intent and overwrites TAG_CURR_JOB with the chosen job. The
                // caller therefore reads the result under the same key it used to pass the current
                // job in.
                mJobListAdapter.setOnSelectedJobListenre(job -> {
                    Intent intent = getIntent().putExtra(TAG_CURR_JOB, job);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        });
    }
}
