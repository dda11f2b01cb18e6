// Stand-in for ExpandableTextView (com.ctetin:ExpandableTextView, not served by a registry): a plain
// AppCompatTextView with the members the app calls (content, setCurrStatus); no fold/expand drawing.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends AppCompatTextView {
    private String content;
    private StatusType currStatus = StatusType.STATUS_CONTRACT;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        setText(content);
    }

    /**
     * Only stores the status here; the text stays as setContent left it, while the library's view
     * folds or unfolds it.
     */
    public void setCurrStatus(StatusType status) {
        this.currStatus = status;
    }
}
