package com.midanor.dtnews.component;

import com.midanor.dtbase.utils.RowDividerDecoration;

/**
 * The divider of a news list: under every news item but the last, inset 15dp on both sides.
 */
public class NewsDecoration extends RowDividerDecoration {

    public NewsDecoration() {
        super(15);
    }
}
