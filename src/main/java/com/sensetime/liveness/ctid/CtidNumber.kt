/*
 * Holds a CTID number with its validity date. The number is lowercased when built from CtidNum.
 */
package com.sensetime.liveness.ctid

import cn.galtatix.verification.lib_identify.third.CtidNum

class CtidNumber(val number: String, val validDate: String) {

    constructor(num: CtidNum): this(num.ctidNum.lowercase(), num.validDate)

}
