package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;
import com.telnevio.smartv3.view.text.PFRegular;

/**
 * 体重活动信息内容视图绑定类
 * 自动生成的视图绑定类，用于访问 v2_status_item_weight.xml 中的视图组件
 * 该布局包含体重数据面板、折线图和空数据面板等视图
 */
public final class V2StatusItemWeightBinding implements ViewBinding {

    // BMI指数文本视图
    @NonNull
    public final PFRegular bmi;

    // 数据展示面板布局
    @NonNull
    public final LinearLayout dataPanel;

    // 空数据指示面板布局
    @NonNull
    public final LinearLayout emptyPanel;

    // 数值信息容器布局
    @NonNull
    public final LinearLayout llValue;

    // 子数值信息容器布局
    @NonNull
    public final LinearLayout llValueSub;

    // 无数据提示文本视图
    @NonNull
    public final PFMedium tvNoData;

    // 体重数据图表，使用MPAndroidChart库实现的折线图
    @NonNull
    public final LineChart weightChart;

    // 体重图标视图
    @NonNull
    public final TintImageView weightIv;

    // 体重最后更新时间文本视图
    @NonNull
    public final DINCondBold weightLastTime;

    // 体重最后数值文本视图
    @NonNull
    public final MHFont weightLastValue;

    // 体重单位文本视图
    @NonNull
    public final PFRegular weightUnit;

    // 根布局视图，使用帧布局
    @NonNull
    private final FrameLayout rootView;

    /**
     * 私有构造函数
     * 由 bind 方法使用，不能直接实例化
     * @param rootView 根布局视图
     * @param bmi BMI指数文本
     * @param dataPanel 数据展示面板
     * @param emptyPanel 空数据面板
     * @param llValue 数值信息容器
     * @param llValueSub 子数值信息容器
     * @param tvNoData 无数据提示
     * @param weightChart 体重图表
     * @param weightIv 体重图标
     * @param weightLastTime 体重最后更新时间
     * @param weightLastValue 体重最后数值
     * @param weightUnit 体重单位
     */
    private V2StatusItemWeightBinding(@NonNull FrameLayout rootView, @NonNull PFRegular bmi,
            @NonNull LinearLayout dataPanel, @NonNull LinearLayout emptyPanel,
            @NonNull LinearLayout llValue, @NonNull LinearLayout llValueSub,
            @NonNull PFMedium tvNoData, @NonNull LineChart weightChart,
            @NonNull TintImageView weightIv, @NonNull DINCondBold weightLastTime,
            @NonNull MHFont weightLastValue, @NonNull PFRegular weightUnit) {
        // The fields are declared in a different order from how they are assigned here. This has
        // no effect, because each final field is assigned exactly once. All arguments come from
        // bind after its null checks.
        this.rootView = rootView;              // 设置根布局视图引用
        this.bmi = bmi;                        // 设置BMI指数文本引用
        this.dataPanel = dataPanel;            // 设置数据展示面板引用
        this.emptyPanel = emptyPanel;          // 设置空数据面板引用
        this.llValue = llValue;                // 设置数值信息容器引用
        this.llValueSub = llValueSub;          // 设置子数值信息容器引用
        this.tvNoData = tvNoData;              // 设置无数据提示引用
        this.weightChart = weightChart;        // 设置体重图表引用
        this.weightIv = weightIv;              // 设置体重图标引用
        this.weightLastTime = weightLastTime;  // 设置体重最后更新时间引用
        this.weightLastValue = weightLastValue;// 设置体重最后数值引用
        this.weightUnit = weightUnit;          // 设置体重单位引用
    }

    /**
     * 获取根布局视图
     * 实现 ViewBinding 接口的 getRoot 方法
     * @return FrameLayout 返回根布局视图
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This returns the root given to bind, never the parent used during inflation.
        return rootView;
    }

    /**
     * 快速实例化方法
     * 创建视图绑定实例，使用默认的布局参数
     * @param inflater LayoutInflater 布局填充器
     * @return 视图绑定实例
     */
    @NonNull
    public static V2StatusItemWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height are not applied until it is
        // added to a container.
        return inflate(inflater, null, false);  // 调用完整的 inflate 方法，父视图为 null，不附加到父视图
    }

    /**
     * 实例化方法
     * 创建视图绑定实例，可以指定父视图和是否附加到父视图
     * @param inflater LayoutInflater 布局填充器
     * @param parent ViewGroup 父视图
     * @param attachToParent boolean 是否附加到父视图
     * @return 视图绑定实例
     */
    @NonNull
    public static V2StatusItemWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 使用 inflater 创建根布局视图
        View root = inflater.inflate(R.layout.v2_status_item_weight, parent, false);
        // The inflater never attaches the view, so the returned view is the layout root. A true
        // attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {  // 如果需要附加到父视图
            parent.addView(root);  // 将根布局视图添加到父视图
        }
        return bind(root);  // 绑定根布局视图并返回
    }

    /**
     * 绑定视图
     * 将布局视图绑定到 ViewBinding 实例
     * @param rootView 根布局视图
     * @return 视图绑定实例
     */
    @NonNull
    public static V2StatusItemWeightBinding bind(@NonNull View rootView) {
        // 使用 R.id 常量 识别视图
        int id;
        // The id variable holds the ID of the latest lookup, so breaking out of this block reports
        // the first missing view in this lookup order.
        missingId: {
            id = R.id.bmi;  // 从根布局视图中查找 ID 为 bmi 的子视图
            // The cast to PFRegular happens on assignment. A view with this ID but another class
            // throws ClassCastException instead of being reported as missing.
            PFRegular bmi = ViewBindings.findChildViewById(rootView, id);
            if (bmi == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.data_panel;  // 从根布局视图中查找 ID 为 data_panel 的子视图
            LinearLayout dataPanel = ViewBindings.findChildViewById(rootView, id);
            if (dataPanel == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.empty_panel;  // 从根布局视图中查找 ID 为 empty_panel 的子视图
            LinearLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
            if (emptyPanel == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.ll_value;  // 从根布局视图中查找 ID 为 ll_value 的子视图
            LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
            if (llValue == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.ll_value_sub;  // 从根布局视图中查找 ID 为 ll_value_sub 的子视图
            LinearLayout llValueSub = ViewBindings.findChildViewById(rootView, id);
            if (llValueSub == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tv_no_data;  // 从根布局视图中查找 ID 为 tv_no_data 的子视图
            PFMedium tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.weightChart;  // 从根布局视图中查找 ID 为 weightChart 的子视图
            // LineChart comes from the MPAndroidChart library, so the layout must declare this
            // view with that class for the cast on assignment to succeed.
            LineChart weightChart = ViewBindings.findChildViewById(rootView, id);
            if (weightChart == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.weightIv;  // 从根布局视图中查找 ID 为 weightIv 的子视图
            TintImageView weightIv = ViewBindings.findChildViewById(rootView, id);
            if (weightIv == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.weightLastTime;  // 从根布局视图中查找 ID 为 weightLastTime 的子视图
            DINCondBold weightLastTime = ViewBindings.findChildViewById(rootView, id);
            if (weightLastTime == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.weightLastValue;  // 从根布局视图中查找 ID 为 weightLastValue 的子视图
            MHFont weightLastValue = ViewBindings.findChildViewById(rootView, id);
            if (weightLastValue == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            // This is the last lookup. After it succeeds, the root is cast to FrameLayout, and any
            // other root type throws ClassCastException.
            id = R.id.weightUnit;  // 从根布局视图中查找 ID 为 weightUnit 的子视图
            PFRegular weightUnit = ViewBindings.findChildViewById(rootView, id);
            if (weightUnit == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            // 如果所有视图都成功绑定，返回新创建的视图绑定实例
            return new V2StatusItemWeightBinding((FrameLayout) rootView, bmi, dataPanel, emptyPanel,
                    llValue, llValueSub, tvNoData, weightChart, weightIv, weightLastTime,
                    weightLastValue, weightUnit);
        }

        // 错误处理，当找不到指定 ID 的视图时抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the resource name in the form package:type/entry, so the missing ID is
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
