/*
 * Inflates the linear_item layout and exposes its LinearLayout root plus a title and a subtitle
 * TextView. Both inflate overloads end in bind, which finds the two children by id in order. It
 * throws a NullPointerException naming the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LinearItemBinding implements ViewBinding {
    /**
     * 线性布局项目绑定类
     * 用于管理线性布局项目的视图绑定，提供访问布局中各个视图组件的接口
     */

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * 构造函数
     *
     * @param rootLayout   线性布局的根视图
     * @param titleText    标题文本视图
     * @param subtitleText 副标题文本视图
     */
    public LinearItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * 方法用于填充线性项目布局
     *
     * @param inflater LayoutInflater实例，用于实例化布局文件
     * @return 返回一个LinearItemBinding对象，用于绑定线性项目布局
     */
    @NonNull
    public static LinearItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 方法用于填充线性项目布局
     *
     * @param inflater     LayoutInflater实例，用于实例化布局文件
     * @param parent       父视图组，attachToRoot为true时布局将被添加到这个视图组中
     * @param attachToRoot 是否将布局文件添加到父视图组中
     * @return 返回一个LinearItemBinding对象，用于绑定线性项目布局
     */
    @NonNull
    public static LinearItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToRoot) {
        // The parent only supplies layout params here. Attachment is done by addView below, which
        // needs a non-null parent whenever attachToRoot is true.
        View view = inflater.inflate(R.layout.linear_item, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 根据视图绑定到对应的LinearItemBinding对象
     *
     * @param rootView 根视图，即LinearLayout
     * @return 返回绑定了标题和副标题的LinearItemBinding对象
     * @throws NullPointerException 如果在指定ID的视图缺失则抛出此异常
     */
    @NonNull
    public static LinearItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was missing.
        int id;
        missingId:
        {
            // The title is searched first, so when both views are absent the error names
            // item_title_text.
            id = R.id.item_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.item_subtitle_text;
            TextView subtiltleText = ViewBindings.findChildViewById(rootView, id);
            if (subtiltleText == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-id error.
            return new LinearItemBinding(
                    (LinearLayout) rootView,
                    titleText,
                    subtiltleText);
        }
        // Example: a layout lacking item_subtitle_text passes the first check and breaks at the
        // second, so the message carries the resource name of R.id.item_subtitle_text.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
