/*
 * Routes to an apaas page given a context and page URI.
 */
package com.alibaba.gov.android.api.tesseractpage;

import android.content.Context;

public interface ITesseractRouter {


    void gotoApaasPage(Context context, String uri);



}
