/*
 * Inflates the simple_item layout and binds its ConstraintLayout root and one label TextView. Both
 * inflate overloads pass the new view to bind, which throws a NullPointerException naming
 * label_text when that child is not found below the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SimpleItemBinding implements ViewBinding {
    /**
     * 简单布局项的绑定类，用于处理布局项与视图之间的绑定逻辑。
     * 主要提供了根布局的访问和指定ID的视图的绑定。
     */

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelText;

    /**
     * 构造方法，用于创建SimpleItemBinding的实例。
     *
     * @param rootLayout 根布局的引用
     * @param labelText  文本视图
     */
    public SimpleItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView labelText) {

        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * 该方法用于通过一个布局填充器来封装一个简单项目的布局。
     *
     * @param inflater 布局填充器，用于将XML布局文件实例化为对应的视图对象。
     * @return 返回一个SimpleItemBinding实例，该实例包含了对布局中视图的引用。
     */
    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 该方法用于通过一个布局填充器，将XML布局加载为视图，并允许指定父视图和是否将视图附加到父视图。
     *
     * @param inflater     布局填充器，用于将XML布局加载为视图。
     * @param parent       加载的视图的父视图，可以为null。
     * @param attachToRoot 是否将加载的视图附加到父视图上。如果为true，则视图将被添加到父视图上；如果为false，则不会添加。
     * @return 返回一个SimpleItemBinding对象，提供了对加载的视图的访问。
     */
    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToRoot) {
        // The parent only shapes layout params. The addView below performs any attachment and
        // needs a non-null parent when attachToRoot is true.
        View view = inflater.inflate(R.layout.simple_item, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 将根视图绑定到SimpleItemBinding对象
     *
     * @param rootView 根视图，包含需要绑定的子视图
     * @return 返回绑定了根视图中的标签文本视图的SimpleItemBinding对象
     * @throws NullPointerException 如果在指定ID的视图缺失则抛出此异常
     */
    @NonNull
    public static SimpleItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the throw below can name it. With a single lookup, it is
        // always label_text on that path.
        int id;
        // The labeled block lets the null check jump past construction directly to the error.
        missingId:
        {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is cast only after the label is found, so a root that is not a
            // ConstraintLayout gives ClassCastException instead of the missing-id error.
            return new SimpleItemBinding(
                    (ConstraintLayout) rootView,
                    labelText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
