/*
 * Formats a millisecond timestamp with a date pattern picked from a short list of case-insensitive
 * names. It uses the default locale and time zone.
 */
package com.ali.zw.biz.affair.tesseract.expression;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
格式化时间戳得到格式化后的日期表达式
 */
public class DXDataParserZwTimeCycle extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ZWTIMECYCLE = 383575770114553723L;
    @Override
    public Object evalWithArgs(Object[] objects, DXRuntimeContext dinamicParams) {
        String result = null;
        // It returns null when arguments are missing or either of the first two is null.
        if(objects == null || objects.length == 0 || objects[0]==null || objects[1]==null){
            return result;
        }
        // The second argument must be a String; the cast fails otherwise.
        SimpleDateFormat sdf = new SimpleDateFormat(getCorrectFormatStr((String)objects[1]),
                Locale.getDefault());
        String millisString =  objects[0].toString();
        // Anything after the decimal point is dropped, so "1500.7" is parsed as 1500 ms.
        if(millisString.contains(".")){
            millisString = millisString.split("\\.")[0];
        }
        result = sdf.format(new Date(Long.parseLong(millisString)));
        return result;
    }
    private String getCorrectFormatStr(String originFormatStr){
        // Lower-casing lets "YYYY-MM-DD" match. The mapping then restores Java letters, where MM
        // is month, mm is minute and HH is 24-hour; for example "yyyy-mm-dd" becomes "yyyy-MM-dd".
        originFormatStr = originFormatStr.toLowerCase();
        if("yyyy-mm".equals(originFormatStr)){
            return "yyyy-MM";
        }else if("yyyy-mm-dd".equals(originFormatStr)){
            return "yyyy-MM-dd";
        }else if("yyyy-mm-dd hh:mm".equals(originFormatStr)){
            return "yyyy-MM-dd HH:mm";
        }else if("yyyy-mm-dd hh:mm:ss".equals(originFormatStr)){
            return "yyyy-MM-dd HH:mm:ss";
        }
        // A name that is not recognised falls back to "yyyy-MM-dd HH:mm".
        return "yyyy-MM-dd HH:mm";
    }
}
