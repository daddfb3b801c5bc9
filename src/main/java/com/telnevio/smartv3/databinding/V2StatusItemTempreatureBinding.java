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

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.segmentedbar.SegmentedBarView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;
import com.telnevio.smartv3.view.text.PFRegular;

/**
 * 温度活动信息内容视图绑定类
 * 自动生成的视图绑定类，用于访问 v2_status_item_tempreature.xml 中的视图组件
 * 该布局包含温度数据面板、等级分段条和空数据面板等视图
 */
public final class V2StatusItemTempreatureBinding implements ViewBinding {
    // 根布局视图，使用帧布局
    @NonNull
    private final FrameLayout rootView;

    // 数据展示面板布局
    @NonNull
    public final LinearLayout dataPanel;

    // 空数据指示面板布局
    @NonNull
    public final LinearLayout emptyPanel;

    // 数值信息容器布局
    @NonNull
    public final LinearLayout llValue;

    // 等级分段条视图
    @NonNull
    public final SegmentedBarView sbvLevel;

    // 温度图标视图
    @NonNull
    public final TintImageView tempIv;

    // 温度最后更新时间文本视图
    @NonNull
    public final DINCondBold tempLastTime;

    // 温度最后数值文本视图
    @NonNull
    public final MHFont tempLastValue;

    // 温度单位文本视图
    @NonNull
    public final PFRegular tmpUnit;

    // 无数据提示文本视图
    @NonNull
    public final PFMedium tvNoData;

    // 标题文本视图
    @NonNull
    public final PFMedium tvTitle;

    // 空数据面板标题文本视图
    @NonNull
    public final PFMedium tvTitleEmpty;

    /**
     * 私有构造函数
     * 由 bind 方法使用，不能直接实例化
     * @param rootView 根布局视图
     * @param dataPanel 数据展示面板
     * @param emptyPanel 空数据面板
     * @param llValue 数值信息容器
     * @param sbvLevel 等级分段条
     * @param tempIv 温度图标
     * @param tempLastTime 温度最后更新时间
     * @param tempLastValue 温度最后数值
     * @param tmpUnit 温度单位
     * @param tvNoData 无数据提示
     * @param tvTitle 标题文本
     * @param tvTitleEmpty 空数据面板标题
     */
    private V2StatusItemTempreatureBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout dataPanel, @NonNull LinearLayout emptyPanel,
            @NonNull LinearLayout llValue, @NonNull SegmentedBarView sbvLevel,
            @NonNull TintImageView tempIv, @NonNull DINCondBold tempLastTime,
            @NonNull MHFont tempLastValue, @NonNull PFRegular tmpUnit,
            @NonNull PFMedium tvNoData, @NonNull PFMedium tvTitle,
            @NonNull PFMedium tvTitleEmpty) {
        // Every argument has already passed a null check in bind, so all fields are non-null. The
        // constructor is private, so bind is the only way to build an instance.
        this.rootView = rootView;              // 设置根布局视图引用
        this.dataPanel = dataPanel;            // 设置数据展示面板引用
        this.emptyPanel = emptyPanel;          // 设置空数据面板引用
        this.llValue = llValue;                // 设置数值信息容器引用
        this.sbvLevel = sbvLevel;              // 设置等级分段条引用
        this.tempIv = tempIv;                  // 设置温度图标引用
        this.tempLastTime = tempLastTime;      // 设置温度最后更新时间引用
        this.tempLastValue = tempLastValue;    // 设置温度最后数值引用
        this.tmpUnit = tmpUnit;                // 设置温度单位引用
        this.tvNoData = tvNoData;              // 设置无数据提示引用
        this.tvTitle = tvTitle;                // 设置标题文本引用
        this.tvTitleEmpty = tvTitleEmpty;      // 设置空数据面板标题引用
    }

    /**
     * 获取根布局视图
     * 实现 ViewBinding 接口的 getRoot 方法
     * @return FrameLayout 返回根布局视图
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This returns the root passed to bind, never the parent used during inflation.
        return rootView;
    }

    /**
     * 快速实例化方法
     * 创建视图绑定实例，使用默认的布局参数
     * @param inflater LayoutInflater 布局填充器
     * @return 视图绑定实例
     */
    @NonNull
    public static V2StatusItemTempreatureBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_width and layout_height are not turned into layout
        // params until the view is added to a container.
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
    public static V2StatusItemTempreatureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // 使用 inflater 创建根布局视图
        View root = inflater.inflate(R.layout.v2_status_item_tempreature, parent, false);
        // The inflater never attaches the view, so it returns the layout root and parent only
        // provides layout params. A true attachToParent with a null parent throws a
        // NullPointerException from addView.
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
    public static V2StatusItemTempreatureBinding bind(@NonNull View rootView) {
        // 使用 R.id 常量 识别视图
        int id;
        // The id variable tracks the latest lookup, so leaving this block reports the first
        // missing view in this order.
        missingId: {
            id = R.id.data_panel;  // 从根布局视图中查找 ID 为 data_panel 的子视图
            // The result is cast to LinearLayout on assignment. A view with this ID but another
            // type throws ClassCastException rather than being reported as missing.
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

            id = R.id.sbvLevel;  // 从根布局视图中查找 ID 为 sbvLevel 的子视图
            SegmentedBarView sbvLevel = ViewBindings.findChildViewById(rootView, id);
            if (sbvLevel == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tempIv;  // 从根布局视图中查找 ID 为 tempIv 的子视图
            TintImageView tempIv = ViewBindings.findChildViewById(rootView, id);
            if (tempIv == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tempLastTime;  // 从根布局视图中查找 ID 为 tempLastTime 的子视图
            DINCondBold tempLastTime = ViewBindings.findChildViewById(rootView, id);
            if (tempLastTime == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tempLastValue;  // 从根布局视图中查找 ID 为 tempLastValue 的子视图
            MHFont tempLastValue = ViewBindings.findChildViewById(rootView, id);
            if (tempLastValue == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tmpUnit;  // 从根布局视图中查找 ID 为 tmpUnit 的子视图
            PFRegular tmpUnit = ViewBindings.findChildViewById(rootView, id);
            if (tmpUnit == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tv_no_data;  // 从根布局视图中查找 ID 为 tv_no_data 的子视图
            PFMedium tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tv_title;  // 从根布局视图中查找 ID 为 tv_title 的子视图
            PFMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            // This is the final lookup. After it succeeds, the root is cast to FrameLayout, and
            // any other root type throws ClassCastException.
            id = R.id.tv_title_empty;  // 从根布局视图中查找 ID 为 tv_title_empty 的子视图
            PFMedium tvTitleEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleEmpty == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            // 如果所有视图都成功绑定，返回新创建的视图绑定实例
            return new V2StatusItemTempreatureBinding((FrameLayout) rootView, dataPanel, emptyPanel,
                    llValue, sbvLevel, tempIv, tempLastTime, tempLastValue, tmpUnit, tvNoData,
                    tvTitle, tvTitleEmpty);
        }

        // 错误处理，当找不到指定 ID 的视图时抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message carries the resource name in the form package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
