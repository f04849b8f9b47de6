package com.lanvirel.datastatistic;

/**
 * One row of StatisticPagePath: a page in the order the user went through them (the same columns
 * as StatisticPageTime).
 */
class DSPagePathBean extends DSPageTimeBean {
}
