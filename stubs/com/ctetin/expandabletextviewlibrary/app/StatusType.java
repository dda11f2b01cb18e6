// Stand-in for ExpandableTextView's status type (com.ctetin:ExpandableTextView, not served by a registry); the app
// imports it as expand.ExpandStatus.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
