package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.Goal2ProgressBar;
import com.telnevio.smartv3.view.MarqueeTextView;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;

/**
 * 横向活动信息视图绑定类
 * 自动生成的视图绑定类，用于访问 v2_status_item_step_transverse.xml 中的视图组件
 * 该布局包含步数、卡路里、距离、天气等视图
 */
public final class V2StatusItemStepTransverseBinding implements ViewBinding {
    // 根布局视图，使用线性布局
    @NonNull
    private final LinearLayout rootView;

    // 距离单位文本视图
    @NonNull
    public final PFMedium distanceUnit;

    // 右侧图标视图
    @NonNull
    public final ImageView ivRight;

    // 天气图标视图
    @NonNull
    public final ImageView ivWeather;

    // 卡路里信息容器线性布局
    @NonNull
    public final LinearLayout llCalories;

    // 距离信息容器线性布局
    @NonNull
    public final LinearLayout llDistance;

    // 目标设置容器布局
    @NonNull
    public final RelativeLayout llGoalSet;

    // 步数信息容器线性布局
    @NonNull
    public final LinearLayout llSteps;

    // 提示内容容器布局
    @NonNull
    public final RelativeLayout rlTipContent;

    // 步数进度条视图
    @NonNull
    public final Goal2ProgressBar stepPB;

    // 标签切换图标视图
    @NonNull
    public final ImageView tabSwitchImg;

    // 横向目标文本视图
    @NonNull
    public final MHFont transverseGoal;

    // 卡路里文本视图
    @NonNull
    public final MHFont tvCalorie;

    // 距离文本视图
    @NonNull
    public final MHFont tvDistance;

    // 跑马灯文本视图，用于滚动显示信息
    @NonNull
    public final MarqueeTextView tvMarquee;

    // 步数文本视图
    @NonNull
    public final MHFont tvStep;

    // 温度文本视图
    @NonNull
    public final MHFont tvTemperature;

    // 天气时间文本视图
    @NonNull
    public final MHFont tvWeatherTime;

    /**
     * 私有构造函数
     * 由 bind 方法使用，不能直接实例化
     * @param rootView 根布局视图
     * @param distanceUnit 距离单位文本视图
     * @param ivRight 右侧图标视图
     * @param ivWeather 天气图标视图
     * @param llCalories 卡路里信息容器
     * @param llDistance 距离信息容器
     * @param llGoalSet 目标设置容器
     * @param llSteps 步数信息容器
     * @param rlTipContent 提示内容容器
     * @param stepPB 步数进度条
     * @param tabSwitchImg 标签切换图标
     * @param transverseGoal 横向目标文本
     * @param tvCalorie 卡路里文本
     * @param tvDistance 距离文本
     * @param tvMarquee 跑马灯文本
     * @param tvStep 步数文本
     * @param tvTemperature 温度文本
     * @param tvWeatherTime 天气时间文本
     */
    private V2StatusItemStepTransverseBinding(@NonNull LinearLayout rootView,
            @NonNull PFMedium distanceUnit, @NonNull ImageView ivRight,
            @NonNull ImageView ivWeather, @NonNull LinearLayout llCalories,
            @NonNull LinearLayout llDistance, @NonNull RelativeLayout llGoalSet,
            @NonNull LinearLayout llSteps, @NonNull RelativeLayout rlTipContent,
            @NonNull Goal2ProgressBar stepPB, @NonNull ImageView tabSwitchImg,
            @NonNull MHFont transverseGoal, @NonNull MHFont tvCalorie,
            @NonNull MHFont tvDistance, @NonNull MarqueeTextView tvMarquee,
            @NonNull MHFont tvStep, @NonNull MHFont tvTemperature,
            @NonNull MHFont tvWeatherTime) {
        // Each argument reaches this constructor only after bind has found it, so every field
        // holds a real view. The @NonNull marks depend on that, since this constructor is private
        // and bind is its only caller.
        this.rootView = rootView;                  // 设置根布局视图引用
        this.distanceUnit = distanceUnit;          // 设置距离单位文本视图引用
        this.ivRight = ivRight;                    // 设置右侧图标视图引用
        this.ivWeather = ivWeather;                // 设置天气图标视图引用
        this.llCalories = llCalories;              // 设置卡路里信息容器引用
        this.llDistance = llDistance;              // 设置距离信息容器引用
        this.llGoalSet = llGoalSet;                // 设置目标设置容器引用
        this.llSteps = llSteps;                    // 设置步数信息容器引用
        this.rlTipContent = rlTipContent;          // 设置提示内容容器引用
        this.stepPB = stepPB;                      // 设置步数进度条引用
        this.tabSwitchImg = tabSwitchImg;          // 设置标签切换图标引用
        this.transverseGoal = transverseGoal;      // 设置横向目标文本引用
        this.tvCalorie = tvCalorie;                // 设置卡路里文本引用
        this.tvDistance = tvDistance;              // 设置距离文本引用
        this.tvMarquee = tvMarquee;                // 设置跑马灯文本引用
        this.tvStep = tvStep;                      // 设置步数文本引用
        this.tvTemperature = tvTemperature;        // 设置温度文本引用
        this.tvWeatherTime = tvWeatherTime;        // 设置天气时间文本引用
    }

    /**
     * 获取根布局视图
     * 实现 ViewBinding 接口的 getRoot 方法
     * @return LinearLayout 返回根布局视图
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the same view that was passed to bind. It is the layout root even when the
        // binding was inflated with a parent, never the parent itself.
        return rootView;
    }

    /**
     * 快速实例化方法
     * 创建视图绑定实例，使用默认的布局参数
     * @param inflater LayoutInflater 布局填充器
     * @return 视图绑定实例
     */
    @NonNull
    public static V2StatusItemStepTransverseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, so the root's own
        // layout_width and layout_height are ignored until it is added to a container.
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
    public static V2StatusItemStepTransverseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // 使用 inflater 创建根布局视图
        View root = inflater.inflate(R.layout.v2_status_item_step_transverse, parent, false);
        // The inflater is always called with attach set to false, so it returns the layout root
        // rather than the parent, and the parent only supplies layout params. Adding the root here
        // keeps bind working on the root. If attachToParent is true, parent must not be null, or
        // addView throws a NullPointerException.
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
    public static V2StatusItemStepTransverseBinding bind(@NonNull View rootView) {
        // 使用 R.id 常量 识别视图
        int id;
        // The id variable always holds the resource ID of the latest lookup. When a lookup fails
        // and control leaves this block, the exception below names the first missing view in this
        // lookup order. Reordering the lookups changes which view gets reported.
        missingId: {
            id = R.id.distanceUnit;  // 从根布局视图中查找 ID 为 distanceUnit 的子视图
            // The found view is cast to the declared type on assignment. A view with this ID but a
            // different class throws ClassCastException instead of taking the missing-ID path.
            PFMedium distanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (distanceUnit == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.iv_right;  // 从根布局视图中查找 ID 为 iv_right 的子视图
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.ivWeather;  // 从根布局视图中查找 ID 为 ivWeather 的子视图
            ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.llCalories;  // 从根布局视图中查找 ID 为 llCalories 的子视图
            LinearLayout llCalories = ViewBindings.findChildViewById(rootView, id);
            if (llCalories == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.llDistance;  // 从根布局视图中查找 ID 为 llDistance 的子视图
            LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
            if (llDistance == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.ll_goal_set;  // 从根布局视图中查找 ID 为 ll_goal_set 的子视图
            RelativeLayout llGoalSet = ViewBindings.findChildViewById(rootView, id);
            if (llGoalSet == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.llSteps;  // 从根布局视图中查找 ID 为 llSteps 的子视图
            LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
            if (llSteps == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.rlTipContent;  // 从根布局视图中查找 ID 为 rlTipContent 的子视图
            RelativeLayout rlTipContent = ViewBindings.findChildViewById(rootView, id);
            if (rlTipContent == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.stepPB;  // 从根布局视图中查找 ID 为 stepPB 的子视图
            Goal2ProgressBar stepPB = ViewBindings.findChildViewById(rootView, id);
            if (stepPB == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tab_switch_img;  // 从根布局视图中查找 ID 为 tab_switch_img 的子视图
            ImageView tabSwitchImg = ViewBindings.findChildViewById(rootView, id);
            if (tabSwitchImg == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.transverse_goal;  // 从根布局视图中查找 ID 为 transverse_goal 的子视图
            MHFont transverseGoal = ViewBindings.findChildViewById(rootView, id);
            if (transverseGoal == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tvCalorie;  // 从根布局视图中查找 ID 为 tvCalorie 的子视图
            MHFont tvCalorie = ViewBindings.findChildViewById(rootView, id);
            if (tvCalorie == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tvDistance;  // 从根布局视图中查找 ID 为 tvDistance 的子视图
            MHFont tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tv_marquee;  // 从根布局视图中查找 ID 为 tv_marquee 的子视图
            MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
            if (tvMarquee == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tvStep;  // 从根布局视图中查找 ID 为 tvStep 的子视图
            MHFont tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            id = R.id.tvTemperature;  // 从根布局视图中查找 ID 为 tvTemperature 的子视图
            MHFont tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            // This is the last required view. Only after it is found is the root cast to
            // LinearLayout, which throws ClassCastException if the bound layout has a different
            // root type.
            id = R.id.tvWeatherTime;  // 从根布局视图中查找 ID 为 tvWeatherTime 的子视图
            MHFont tvWeatherTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherTime == null) {  // 如果未找到指定 ID 的子视图
                break missingId;  // 跳出 missingId 代码块
            }

            // 如果所有视图都成功绑定，返回新创建的视图绑定实例
            return new V2StatusItemStepTransverseBinding((LinearLayout) rootView, distanceUnit,
                    ivRight, ivWeather, llCalories, llDistance, llGoalSet, llSteps, rlTipContent,
                    stepPB, tabSwitchImg, transverseGoal, tvCalorie, tvDistance, tvMarquee, tvStep,
                    tvTemperature, tvWeatherTime);
        }

        // 错误处理，当找不到指定 ID 的视图时抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the name in the form package:type/entry, so the message shows
        // the layout ID rather than a raw number. A missing view surfaces as a
        // NullPointerException, not as a layout error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
