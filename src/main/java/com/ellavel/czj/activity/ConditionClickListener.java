/*
 * Marks the tapped gift category as the only selected one, redraws the category list and reloads
 * the goods for it.
 */
package com.ellavel.czj.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ellavel.czj.entity.GoodsConditionBean;

// 选择礼品分类，从第1页重新加载
class ConditionClickListener implements AdapterView.OnItemClickListener {
    final MyScoreInfoActivity activity;

    ConditionClickListener(MyScoreInfoActivity myScoreInfoActivity) {
        activity = myScoreInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every condition is cleared first, so exactly one keeps isselect true after the tap.
        for (GoodsConditionBean condition : activity.conditions) {
            condition.isselect = false;
        }
        activity.selectedCondition = activity.conditions.get(position);
        activity.selectedCondition.isselect = true;
        // The redraw comes before onRefresh, so the highlight updates even while the reload is
        // pending. The reload uses the new selectedCondition.
        activity.conditionAdapter.notifyDataSetChanged();
        activity.onRefresh();
    }
}
