package com.midanor.dtview.decoration;

import com.midanor.dtbase.utils.RowDividerDecoration;

/**
 * The divider of a section's vertical list of services: under every row but the last, from 15dp
 * in on the left to the right edge.
 */
public class ExhibitionDecoration extends RowDividerDecoration {

    public ExhibitionDecoration() {
        super(0);
    }
}
