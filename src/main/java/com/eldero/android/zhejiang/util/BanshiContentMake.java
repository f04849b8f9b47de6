/*
 * Turns one ThemsEntity service record into a complete HTML page string, and the banshi_type code
 * picks the layout. getMessageContent builds a folding layout: it loads a local jQuery asset and
 * hides secondary fields behind a down-arrow toggle. makeBanshiContent builds a flat layout with
 * one bordered table per field. Both methods normalize the deadlines the same way before any
 * markup is built: printed entity text is HTML-encoded through escape, the unit code rqdw picks a
 * suffix for the legal deadline, and the promised deadline maps -1 and 0 to fixed words. Neither
 * method keeps any state between calls.
 */
package com.eldero.android.zhejiang.util;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;

/**
 * Builds the HTML content shown for a handling-service (banshi) item from its entity fields.
 */
public class BanshiContentMake {

	static {
		fixHelper.fixfunc(new int[]{12420, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * 获取网上办事详情字符串
	 * @param information 办事详情实体
	 * @param banshi_type 办事分类
	 * @return 详情页的HTML内容
	 */
	public static String getMessageContent(ThemsEntity information,String banshi_type){
		
		// slddsj only decides whether the acceptance place/time row appears, and its text is never
		// written into the page, so the ZJZWAPP replacement has no visible effect on the output.
		// StringUtil.changNullToString is applied before replaceAll is called. replaceAll reads
		// ZJZWAPP as a regular expression, but it has no special characters, so it matches only
		// that literal run: 'x ZJZWAPP y' becomes 'x onclick y'. A place that is empty after this
		// hides the row in every branch.
		String slddsj = StringUtil.changNullToString(information.getPlace()).replaceAll("ZJZWAPP", "onclick");
		
		//期限单位
		String rqdw = information.getRqdw();
		// rqdw is the unit code for the legal deadline. An empty or null code becomes 6, so
		// parseInt never sees empty text, which would throw. Code 6 maps to 无 below, so a record
		// without a unit shows no legal deadline figure.
		if(TextUtils.isEmpty(rqdw)){
			rqdw="6";//默认值
		}
		// parseInt accepts only an optional sign followed by decimal digits. Text such as ' 1'
		// with a space, '1.0' or a word throws NumberFormatException, which leaves this method
		// before any HTML is built. A number outside int range, such as 3000000000, throws the
		// same way. The resulting star is read only by the suffix chain below.
		int star =  Integer.parseInt(rqdw);
		
		// The name is HTML-encoded so that characters like < or & in it show as text in the
		// centred title cell. If getName returns null, escape keeps null, and string concatenation
		// then writes the four characters null into the title.
		String name = escape(information.getName());
		
		//法定期限
		String fdqx = escape(information.getMostdays());
		// The suffix is attached only when the encoded legal deadline has text; a null or empty
		// value skips this block and later hides the 法定期限/办理时限 row. The mapping from star is:
		// below 0 or 6 gives 无, 0 or 5 gives 即办, 1 appends 工作日, 2 appends 月, 3 appends 年, and 4
		// appends 日. A code of 7 or more matches no branch and leaves the bare number, so mostdays
		// 20 with rqdw 9 shows just 20.
		if(fdqx!=null && !"".equals(fdqx)){
			// An absent unit (defaulted to 6) and any negative code both land here, and the number
			// itself is discarded: mostdays 30 with rqdw -1 shows 无.
			if(star<0 || star == 6){
				fdqx="无";
			}else if(star==0 || star==5){
				// Codes 0 and 5 also discard the number and show 即办; for example, mostdays 15 with
				// rqdw 5 shows 即办.
				fdqx="即办";
			}else if(star==1){
				// Example: mostdays 20 with rqdw 1 shows 20工作日.
				fdqx=fdqx+"工作日";
			}else if(star==2){
				// Example: mostdays 3 with rqdw 2 shows 3月.
				fdqx=fdqx+"月";
			}else if(star==3){
				// Example: mostdays 1 with rqdw 3 shows 1年.
				fdqx=fdqx+"年";
			}else if(star==4){
				// Example: mostdays 60 with rqdw 4 shows 60日. This is the last listed code, and
				// any higher code falls through with the number unchanged.
				fdqx=fdqx+"日";
			}
		}
		
		//承诺期限 
		String cnqx = escape(information.getPromisedays());
		// The promised deadline has its own rule, independent of rqdw: -1 shows 无, 0 shows 即办, and
		// anything else gets 工作日. Encoding first does not disturb these comparisons, because
		// htmlEncode leaves digits and the minus sign unchanged. Unlike the legal deadline, an
		// empty or null value still produces a value, 无.
		if(!TextUtils.isEmpty(cnqx)){
			if("-1".equals(cnqx)){
				// Only -1 matches exactly; a value such as -2 is not special and becomes -2工作日.
				cnqx="无";
			}else if("0".equals(cnqx)){
				// Only 0 matches exactly; 00 or 0.0 are not recognised and get the 工作日 suffix.
				cnqx="即办";
			}else{
				// Every other value, numeric or not, is suffixed as it is: 5 gives 5工作日, and 10-15
				// gives 10-15工作日.
				cnqx = cnqx+"工作日";
			}
		}else{
			// A null or empty promise shows 无, so in the branches that print 承诺期限 that row is
			// never left out.
			cnqx="无";
		}
		information.getTimes();
		
		//是否收费
		String free="";
		// freeRow is shared by all four branches, so the fee row has the same markup and position,
		// right after 办事对象/受理范围, in each of them.
		String freeRow = "";
		 // getIsfree() may be null, because equals is called on the constant. Only "0" and "1"
		 // set free. Any other value leaves free empty, and the 收费情况 row is dropped through the
		 // isEmpty(free) check.
		 if("0".equals(information.getIsfree())){
			free = "不收费";
			// For 0 the row is plain grey text with no tap action, and its value cell takes 60% of
			// the width like the other fact rows.
			freeRow = "<tr><td style=\" text-align: left;\">收费情况</td><td style=\"text-align:right;\" width=\"60%\">"+free+"</td></tr>";
		 }else if("1".equals(information.getIsfree())){
			free = "收费";
			// For 1 the value is blue, and the whole row's onclick sets location to the fixed
			// openshoufei address; that is the fee row's only tap action.
			freeRow = "<tr onclick=\"location='http://openshoufei'\"><td style=\" text-align: left;\">收费情况</td><td style=\"text-align:right; color:#1492ff\" width=\"60%\">"+free+"</td></tr>";
		 }
		// These five values, like bjlx, usertype and bz below, are encoded once here and reused in
		// every branch. A null getter result stays null through escape and counts as empty, so its
		// row is simply left out.
		String qllx = escape(information.getType());//权力类型
		String qlly = escape(information.getQlly());//权力来源
		String ssjg = escape(information.getDeptname());//实施机构
		String zrks = escape(information.getDeptallname());//责任机构
		// askPhone stays raw: its emptiness alone decides whether the consult-phone row appears,
		// while the visible links come from the encoded pieces built below.
		String askPhone = information.getAskphone();//咨询电话
		// Phones are separated by the Chinese enumeration comma 、, and a null getAskphone() is
		// split as empty. For example, "0571-1、0571-2" yields two tel: links, each followed by
		// <br>. An empty string yields one empty item, but the row is then omitted because
		// askPhone is empty.
		String[] askPhones = StringUtil.changNullToString(askPhone).split("、");//咨询电话
		String phone = "";
		// Each piece becomes one link followed by <br>, so the numbers stack vertically in the
		// right-aligned cell. Only the 、 character separates; a comma or a space does not, so
		// '0571-1,0571-2' becomes a single link whose tel: target holds both numbers.
		for (int i = 0; i < askPhones.length; i++) {
			// Each piece is encoded before it goes into both the href attribute and the link text,
			// so a double quote or angle bracket in the data cannot end the attribute early.
			String askPhoneItem = escape(askPhones[i]);
			phone = phone + "<a href=\"tel:"+askPhoneItem+"\">"+askPhoneItem +"</a><br>";
		}
		// Raw complaint text; as with askPhone, only its emptiness gates the 监督投诉电话 row.
		String complaint = information.getComplaintphone();//投诉电话
		
		// This follows the same rule as the consult phones: split on 、, null treated as empty, and one
		// tel: link per item.
		String[] complaintPhones = StringUtil.changNullToString(complaint).split("、");//投诉电话
		String complaintphone = "";
		// Two separators in a row leave an empty piece, so 'a、、b' yields a middle link with an
		// empty tel: target. Trailing separators produce no link, because String.split drops
		// trailing empty strings.
		for (int i = 0; i < complaintPhones.length; i++) {
			String complaintPhoneItem = escape(complaintPhones[i]);
			complaintphone = complaintphone + "<a href=\"tel:"+complaintPhoneItem+"\">"+complaintPhoneItem +"</a><br>";
		}
		// bjlx (办件类型) appears only in the folded table of the 01, 02 and 13 branch. usertype is
		// shown by every branch, labelled either 办事对象 or 受理范围.
		String bjlx = escape(information.getBjlx());//办件类型
		String usertype = escape(information.getUsertype());//适用范围
		// bllct, blcx and cjwt are not encoded because they are never printed. Each one only gates
		// a row whose tap sets location to a fixed address: openweb3 for the flow chart, openweb2
		// for the procedure and openweb6 for the FAQ.
		String bllct = information.getBllct();//办理流程图
		String blcx = information.getBlcx();//办理程序
		String cjwt = information.getCjwt();//常见问题
		// bz is printed in the fold of the 01–13 branches and, through squ, in the 14 and default
		// branches.
		String bz = escape(information.getBz());//备注
		// squ is computed on every call but inserted only by the 14 and default branches; it stays
		// empty when there is no remark.
		String squ = "";
		// With a remark, squ becomes a hidden menu_body table holding the remark row, followed by
		// the firstpane toggle table that the script uses to show or hide it. Without a remark,
		// those branches show neither the fold nor the toggle.
		if(!TextUtils.isEmpty(bz)){
			//折叠
			squ += "<table width=\"94%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"menu_body\" align=\"center\"><tbody style=\"display:inline-table; width:100%\">";
			
			squ += (TextUtils.isEmpty(bz)?"":"<tr><td>备注</td><td style=\"text-align:right;\" width=\"60%\">"+bz+"</td></tr>");
			
			// Closing menu_body here keeps the remark inside the region the script hides and
			// shows. The script finds the fold through prev(), which looks only at the immediately
			// preceding sibling, so the toggle table must come directly after this one.
			squ += "</tbody></table>";
			
			//展开按钮表格，由调用处追加的</table>闭合
			squ += "<table width=\"94%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" id=\"firstpane\" align=\"center\" style=\"border:none; cursor:pointer\"><tr><td height=\"24\" align=\"center\" valign=\"middle\"><img src=\"file:///android_asset/down.png\" width=\"24\" height=\"24\" border=\"0\" /></td></tr>";
		}
		
		//头部
		String content="<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0\"> <title>中国浙江</title>"
				+ "<script type=\"text/javascript\" language=\"javascript\" src=\"file:///android_asset/jquery.js\"></script><script type=\"text/javascript\">$(document).ready(function(){$(\"#firstpane\").click(function()    {$(this).prev(\"table.menu_body\").slideToggle(300).siblings(\"table.menu_body\").slideUp(\"slow\");});});</script>"
				+ "<style type=\"text/css\">"
				+ ".menu_body {display:none;}" +
				  "td{font-size:16px; color:#676767;font-family:'微软雅黑'; height:30px;}"
				+ "</style></head>";
		
		// Every branch starts from this shared head. It has a viewport meta and the local jQuery
		// asset, plus a ready handler: a tap on #firstpane runs slideToggle(300) on the
		// table.menu_body just before it and slides up its menu_body siblings. The rule
		// .menu_body{display:none} makes every folded table start hidden. Codes 01, 02 and 13 take
		// this branch, 03 to 10 the next, 14 its own, and anything else, including null or 1
		// without the leading zero, takes the last.
		if("01".equals(banshi_type) || "02".equals(banshi_type) || "13".equals(banshi_type)){
			
			// This branch builds a centred title, then a grey div with two tables. The visible
			// table holds 实施机关, 办事对象, the fee row, 法定期限 and 承诺期限. The hidden menu_body table holds
			// 责任处(科)室, 权力事项类型, 权力来源, 办件类型 and 备注. Each row appears only when its value is
			// non-empty. The fold and its down-arrow toggle are always written, even when every
			// folded value is empty; the arrow then opens an empty table.
			content=content+"<body>";
			
			//办事标题
			content+="<table width=\"100%\" align=\"center\" style=\"line-height:40px; height:60px; font-size:16px; font-family:'微软雅黑'; \"><tr><td style=\"text-align:center; font-size:18px;font-family:'微软雅黑';\">"+name+"</td>"
					+"</tr>"
					+"</table>";
			
			//主体部分
			content+="<div style=\"background:#f3f3f3; border-top:1px solid #f1f1f1; border-bottom:1px solid #f1f1f1;\">"
					//办理信息
					+"<table width=\"94%\" align=\"center\" style=\"line-height:30px; height:40px; font-size:16px; color:#676767;font-family:'微软雅黑';\">"
					+(TextUtils.isEmpty(ssjg)?"":"<tr><td style=\" text-align: left;\">实施机关</td><td style=\"text-align:right;\" width=\"60%\">"+ssjg+"</td></tr>")
					+(TextUtils.isEmpty(usertype)?"":"<tr><td style=\" text-align: left;\">办事对象</td><td style=\"text-align:right;\" width=\"60%\">"+usertype+"</td></tr>")//适用范围
					+(TextUtils.isEmpty(free)?"":freeRow)
					+(TextUtils.isEmpty(fdqx)?"":"<tr><td style=\" text-align: left;\">法定期限</td><td style=\"text-align:right;\" width=\"60%\">"+fdqx+"</td></tr>")
					+(TextUtils.isEmpty(cnqx)?"":"<tr><td style=\" text-align: left;\">承诺期限</td><td style=\"text-align:right;\" width=\"60%\">"+cnqx+"</td></tr>")
					+"</table>"
					
					+"<table width=\"94%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"menu_body\" align=\"center\"><tbody style=\"display:inline-table; width:100%\">"
					
					+(TextUtils.isEmpty(zrks)?"":"<tr><td>责任处(科)室</td><td style=\"text-align:right;\" width=\"60%\">"+zrks+"</td></tr>")
					+(TextUtils.isEmpty(qllx)?"":"<tr><td >权力事项类型</td><td style=\"text-align:right;\" width=\"60%\">"+qllx+"</td></tr>")
					+(TextUtils.isEmpty(qlly)?"":"<tr><td>权力来源</td><td style=\"text-align:right;\" width=\"60%\">"+qlly+"</td></tr>")
					+(TextUtils.isEmpty(bjlx)?"":"<tr><td>办件类型</td><td style=\"text-align:right;\" width=\"60%\">"+bjlx+"</td></tr>")
					
					+(TextUtils.isEmpty(bz)?"":"<tr><td>备注</td><td style=\"text-align:right;\" width=\"60%\">"+bz+"</td></tr>")
					
					+"</tbody>"
					
					+"</table>"
					+"<table width=\"94%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" id=\"firstpane\" align=\"center\" style=\"border:none; cursor:pointer\"><tr><td height=\"24\" align=\"center\" valign=\"middle\"><img src=\"file:///android_asset/down.png\" width=\"24\" height=\"24\" border=\"0\" /></td></tr></table>"
					+"</div>";
			
			//受理地点信息
			content+= (TextUtils.isEmpty(slddsj)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb1'\">"
										  +"<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_zb.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">受理地点/时间</td>"
										  +"<td></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//资询电话
			content+= (TextUtils.isEmpty(askPhone)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">咨询电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+phone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\">"
										  +"<img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//监督投诉电话
			content+= (TextUtils.isEmpty(complaint)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7;color:#676767;\">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">监督投诉电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+complaintphone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//办理程序
			content+=(TextUtils.isEmpty(blcx)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
									  +"<tr onclick=\"location='http://openweb2'\">"
									  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理程序</td>"
									  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
									  +"</tr>"
									  +"</table>");
			
			//办理流程图
			content+=(TextUtils.isEmpty(bllct)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
										  +"<tr onclick=\"location='http://openweb3'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理流程图</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//常见问题
			content+=(TextUtils.isEmpty(cjwt)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb6'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">常见问题解答</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");

			// The link rows come before this footer: place/time (openweb1, gated by slddsj), the
			// consult and complaint phones as tel: link lists, procedure (openweb2), flow chart
			// (openweb3) and FAQ (openweb6), each left out when its source is empty. The footer
			// shows the tappable banshi_bottombar image, which sets location to openweb4, when
			// getSysurl2 has text, and the static nowsbs image otherwise. The sysurl2 text itself
			// never appears in the page.
			content+=(!TextUtils.isEmpty(information.getSysurl2())?
					"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
					:"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>");
			
			content+="</body>"+
					"</html>"
					+"</body>"+
					"</html>";
			
		}else if("03".equals(banshi_type) || "04".equals(banshi_type) || "05".equals(banshi_type) || "06".equals(banshi_type) || "07".equals(banshi_type) || "08".equals(banshi_type) || "09".equals(banshi_type) || "10".equals(banshi_type))  {
			// Codes 03 through 10 get the same page as 01, 02 and 13, except that the folded table
			// has no 办件类型 row, so bjlx is not shown here. The link rows after the grey div keep
			// the same order and gates: place/time, consult phones, complaint phones, procedure,
			// flow chart and FAQ.
			content=content+"<body>";
			
			//办事标题
			content+="<table width=\"100%\" align=\"center\" style=\"line-height:40px; height:60px; font-size:16px; font-family:'微软雅黑'; \"><tr><td style=\"text-align:center; font-size:18px;font-family:'微软雅黑';\">"+name+"</td>"
					+"</tr>"
					+"</table>";
			
			//主体部分
			content+="<div style=\"background:#f3f3f3; border-top:1px solid #f1f1f1; border-bottom:1px solid #f1f1f1;\">"
					//办理信息
					+"<table width=\"94%\" align=\"center\" style=\"line-height:30px; height:40px; font-size:16px; color:#676767;font-family:'微软雅黑';\">"
					+(TextUtils.isEmpty(ssjg)?"":"<tr><td style=\" text-align: left;\">实施机关</td><td style=\"text-align:right;\" width=\"60%\">"+ssjg+"</td></tr>")
					+(TextUtils.isEmpty(usertype)?"":"<tr><td style=\" text-align: left;\">办事对象</td><td style=\"text-align:right;\" width=\"60%\">"+usertype+"</td></tr>")//适用范围
					+(TextUtils.isEmpty(free)?"":freeRow)
					+(TextUtils.isEmpty(fdqx)?"":"<tr><td style=\" text-align: left;\">法定期限</td><td style=\"text-align:right;\" width=\"60%\">"+fdqx+"</td></tr>")
					+(TextUtils.isEmpty(cnqx)?"":"<tr><td style=\" text-align: left;\">承诺期限</td><td style=\"text-align:right;\" width=\"60%\">"+cnqx+"</td></tr>")
					+"</table>"
					
					+"<table width=\"94%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"menu_body\" align=\"center\"><tbody style=\"display:inline-table; width:100%\">"
					
					+(TextUtils.isEmpty(zrks)?"":"<tr><td>责任处(科)室</td><td style=\"text-align:right;\" width=\"60%\">"+zrks+"</td></tr>")
					+(TextUtils.isEmpty(qllx)?"":"<tr><td >权力事项类型</td><td style=\"text-align:right;\" width=\"60%\">"+qllx+"</td></tr>")
					+(TextUtils.isEmpty(qlly)?"":"<tr><td>权力来源</td><td style=\"text-align:right;\" width=\"60%\">"+qlly+"</td></tr>")
					
					+(TextUtils.isEmpty(bz)?"":"<tr><td>备注</td><td style=\"text-align:right;\" width=\"60%\">"+bz+"</td></tr>")
					
					+"</tbody>"
					
					+"</table>"
					+"<table width=\"94%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" id=\"firstpane\" align=\"center\" style=\"border:none; cursor:pointer\"><tr><td height=\"24\" align=\"center\" valign=\"middle\"><img src=\"file:///android_asset/down.png\" width=\"24\" height=\"24\" border=\"0\" /></td></tr></table>"
					+"</div>";
			
			//受理地点信息
			content+= (TextUtils.isEmpty(slddsj)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb1'\">"
										  +"<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_zb.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">受理地点/时间</td>"
										  +"<td></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//资询电话
			content+= (TextUtils.isEmpty(askPhone)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">咨询电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+phone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\">"
										  +"<img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//监督投诉电话
			content+= (TextUtils.isEmpty(complaint)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7;color:#676767;\">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">监督投诉电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+complaintphone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//办理程序
			content+=(TextUtils.isEmpty(blcx)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
									  +"<tr onclick=\"location='http://openweb2'\">"
									  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理程序</td>"
									  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
									  +"</tr>"
									  +"</table>");
			
			//办理流程图
			content+=(TextUtils.isEmpty(bllct)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
										  +"<tr onclick=\"location='http://openweb3'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理流程图</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//常见问题
			content+=(TextUtils.isEmpty(cjwt)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb6'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">常见问题解答</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");

			// The footer rule is the same as above. Codes such as 11 and 12 appear in neither of
			// the first two branches, so they end in the default branch, not here.
			content+=(!TextUtils.isEmpty(information.getSysurl2())?
					"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
					:"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>");
			
			content+="</body>"+
					"</html>"
					+"</body>"+
					"</html>";
			
		
		}else if("14".equals(banshi_type)){
			
			// Code 14 relabels the visible facts as 办理机构 and 受理范围 and shows the legal deadline as
			// 办理时限; it has no 承诺期限 row, so cnqx is not shown here. Instead of an always-present
			// fold, it inserts squ, which holds the hidden remark table and toggle only when bz
			// has text. 责任处室, 权力事项类型, 权力来源 and 办件类型 are not shown at all. The branch also adds a
			// reception-time row (openweb5, gated by getSlsj) and an online-query row (openweb0,
			// gated by getWscx).
			content=content+"<body>";
			//办事标题
			content+="<table width=\"100%\" align=\"center\" style=\"line-height:40px; height:60px; font-size:16px; font-family:'微软雅黑'; \"><tr><td style=\"text-align:center; font-size:18px;font-family:'微软雅黑';\">"+name+"</td>"
					+"</tr>"
					+"</table>";
			
			//主体部分
			content+="<div style=\"background:#f3f3f3; border-top:1px solid #f1f1f1; border-bottom:1px solid #f1f1f1;\">"
					//办理信息
					+"<table width=\"94%\" align=\"center\" style=\"line-height:30px; height:40px; font-size:16px; color:#676767;font-family:'微软雅黑';\">"
					+(TextUtils.isEmpty(ssjg)?"":"<tr><td style=\" text-align: left;\">办理机构</td><td style=\"text-align:right;\" width=\"60%\">"+ssjg+"</td></tr>")
					+(TextUtils.isEmpty(usertype)?"":"<tr><td style=\" text-align: left;\">受理范围</td><td style=\"text-align:right;\" width=\"60%\">"+usertype+"</td></tr>")//适用范围
					+(TextUtils.isEmpty(free)?"":freeRow)
					+(TextUtils.isEmpty(fdqx)?"":"<tr><td style=\" text-align: left;\">办理时限</td><td style=\"text-align:right;\" width=\"60%\">"+fdqx+"</td></tr>")
					+"</table>"
					+squ
					+"</table>"
					+"</div>";
			
			//受理地点信息
			content+= (TextUtils.isEmpty(slddsj)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb1'\">"
										  +"<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_zb.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">受理地点信息</td>"
										  +"<td></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//受理时间
			content+= (TextUtils.isEmpty(information.getSlsj())?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb5'\">"
										  +"<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_zb.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">受理接待时间</td>"
										  +"<td></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//资询电话
			content+= (TextUtils.isEmpty(askPhone)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">咨询电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+phone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\">"
										  +"<img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//监督投诉电话
			content+= (TextUtils.isEmpty(complaint)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7;color:#676767;\">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">监督投诉电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+complaintphone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//网上查询
			content+= (TextUtils.isEmpty(information.getWscx())?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
										  +"<tr onclick=\"location='http://openweb0'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">网上查询</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");

			//办理程序
			content+=(TextUtils.isEmpty(blcx)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
									  +"<tr onclick=\"location='http://openweb2'\">"
									  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理程序</td>"
									  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
									  +"</tr>"
									  +"</table>");
			
			//办理流程图
			content+=(TextUtils.isEmpty(bllct)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
										  +"<tr onclick=\"location='http://openweb3'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理流程图</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//常见问题
			content+=(TextUtils.isEmpty(cjwt)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb6'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">常见问题解答</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");

			// The link rows in this layout run: place (受理地点信息, openweb1), reception time
			// (openweb5), consult phones, complaint phones, online query (openweb0), procedure,
			// flow chart and FAQ. This footer follows them under the same sysurl2 rule.
			content+=(!TextUtils.isEmpty(information.getSysurl2())?
					"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
					:"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>");
			
			content+="</body>"+
					"</html>"
					+"</body>"+
					"</html>";
			
		
		}else{
			// Every other code gets the type-14 page, including null, an empty string, 99 and
			// unlisted codes like 11. The markup matches the 14 branch line for line, so the two
			// pages stay alike only while both are edited together.
			content=content+"<body>";
			
			//办事标题
			content+="<table width=\"100%\" align=\"center\" style=\"line-height:40px; height:60px; font-size:16px; font-family:'微软雅黑'; \"><tr><td style=\"text-align:center; font-size:18px;font-family:'微软雅黑';\">"+name+"</td>"
					+"</tr>"
					+"</table>";
			
			//主体部分
			content+="<div style=\"background:#f3f3f3; border-top:1px solid #f1f1f1; border-bottom:1px solid #f1f1f1;\">"
					//办理信息
					+"<table width=\"94%\" align=\"center\" style=\"line-height:30px; height:40px; font-size:16px; color:#676767;font-family:'微软雅黑';\">"
					+(TextUtils.isEmpty(ssjg)?"":"<tr><td style=\" text-align: left;\">办理机构</td><td style=\"text-align:right;\" width=\"60%\">"+ssjg+"</td></tr>")
					+(TextUtils.isEmpty(usertype)?"":"<tr><td style=\" text-align: left;\">受理范围</td><td style=\"text-align:right;\" width=\"60%\">"+usertype+"</td></tr>")//适用范围
					+(TextUtils.isEmpty(free)?"":freeRow)
					+(TextUtils.isEmpty(fdqx)?"":"<tr><td style=\" text-align: left;\">办理时限</td><td style=\"text-align:right;\" width=\"60%\">"+fdqx+"</td></tr>")
					+"</table>"
					+squ
					+"</table>"
					+"</div>";
			
			//受理地点信息
			content+= (TextUtils.isEmpty(slddsj)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb1'\">"
										  +"<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_zb.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">受理地点信息</td>"
										  +"<td></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//受理时间
			content+= (TextUtils.isEmpty(information.getSlsj())?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb5'\">"
										  +"<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_zb.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">受理接待时间</td>"
										  +"<td></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//资询电话
			content+= (TextUtils.isEmpty(askPhone)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">咨询电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+phone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\">"
										  +"<img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//监督投诉电话
			content+= (TextUtils.isEmpty(complaint)?"":
						"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7;color:#676767;\">"
										  +"<tr><td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>"
										  +"<td width=\"120px;\" height=\"40\">监督投诉电话</td>"
										  +"<td><table width=\"100%\"><tr><td align=\"right\">"+complaintphone+"</td></tr></table></td>"
										  +"<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			
			//网上查询
			content+= (TextUtils.isEmpty(information.getWscx())?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
										  +"<tr onclick=\"location='http://openweb0'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">网上查询</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");

			//办理程序
			content+=(TextUtils.isEmpty(blcx)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
									  +"<tr onclick=\"location='http://openweb2'\">"
									  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理程序</td>"
									  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
									  +"</tr>"
									  +"</table>");
			
			//办理流程图
			content+=(TextUtils.isEmpty(bllct)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">"
										  +"<tr onclick=\"location='http://openweb3'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理流程图</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");
			//常见问题
			content+=(TextUtils.isEmpty(cjwt)?"":
				"<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">"
										  +"<tr onclick=\"location='http://openweb6'\">"
										  +"<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">常见问题解答</td>"
										  +"<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>"
										  +"</tr>"
										  +"</table>");

			// Example: a record whose getSysurl2 is empty or null ends with the static nowsbs
			// image. Any non-empty value, even a single space, gives the tappable bar.
			content+=(!TextUtils.isEmpty(information.getSysurl2())?
					"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
					:"<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'><tr><td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>");
			
			content+="</body>"+
					"</html>"
					+"</body>"+
					"</html>";
		
		}
		// Each of the four branches appends its body and closing tags, so the result is always a
		// full document built on the shared head.
		return content;
	}

	/**
	 * Null passes through unchanged, so callers can test the result with TextUtils.isEmpty. Other
	 * text goes through TextUtils.htmlEncode, which replaces <, >, &, and double and single quotes
	 * with character entities. Values such as -1 and 0 come out unchanged, so the deadline
	 * comparisons still match after encoding.
	 */
	private static String escape(String text) {
		// Example: 'A & B <C>' becomes 'A &amp; B &lt;C&gt;'.
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	/**
	 * For a value inside a quoted script string of an attribute (the tel: onclick handlers): the
	 * page decodes the attribute before it runs the script, so the script's quote and backslash
	 * are escaped first, then the whole is HTML-encoded.
	 */
	private static String escapeScript(String text) {
		// Backslashes are doubled before quotes are escaped; in the other order, the backslash
		// added in front of each quote would itself be doubled, and the quote would then end the
		// script string. Example: a'b becomes a\'b, then htmlEncode turns the quote into an
		// entity; the page decodes the attribute back to a\'b before running it. A null text
		// throws NullPointerException at the first replace; every caller tests the same getter for
		// emptiness before calling.
		return escape(text.replace("\\", "\\\\").replace("'", "\\'"));
	}
	


    /**
     * 办事详情页静态化制作方法.
     *
     * @param information the information
     * @param banshi_type the banshi_type
     * @return the string
     */
    public static String makeBanshiContent(ThemsEntity information,String banshi_type){
        // content starts empty, but the if-chain ends in an unconditional else, so every call
        // assigns a full page before it returns.
        String content = "";
        int starlevel;
        // place only gates the acceptance-place row; its text, including the ZJZWAPP replacement,
        // is never written into the page.
        String place = StringUtil.changNullToString(information.getPlace());
        place = place.replaceAll("ZJZWAPP", "onclick");
        // A missing unit code defaults to 6, as in getMessageContent, and ends up as 无.
        String rqdw = information.getRqdw();
        if(TextUtils.isEmpty(rqdw)){
            rqdw = "6";
        }
        // Non-numeric or out-of-range unit text throws NumberFormatException here, before any
        // branch runs.
        starlevel = Integer.parseInt(rqdw);
        // Both deadline values are encoded before their suffixes are added. The rows below test
        // the raw getters rather than these variables; for mostdays the outcome is the same,
        // because encoding never turns non-empty text empty.
        String mostdays = escape(information.getMostdays());
        String promisedays = escape(information.getPromisedays());
        // This is the same mapping as in getMessageContent, arranged the other way round. The
        // outer test sends negative codes and 6 to 无, the inner chain handles 0 to 5, and 7 or
        // above keeps the bare number. Example: mostdays 10 with rqdw 2 gives 10月, with rqdw 6
        // gives 无, and with rqdw 8 stays 10.
        if(mostdays !=null && !"".equals(mostdays)){
            if(starlevel>=0 && starlevel!=6){
                if(starlevel==0 || starlevel==5){
                    mostdays="即办";
                }else if(starlevel==1){
                    mostdays=mostdays+"工作日";
                }else if(starlevel ==2){
                    mostdays=mostdays+"月";
                }else if(starlevel==3){
                    mostdays=mostdays+"年";
                }else if(starlevel==4){
                    mostdays=mostdays+"日";
                }
            }else{
                // Reached for a unit code below 0 or equal to 6, including the defaulted empty
                // code.
                mostdays="无";
            }
        }
        // The promise mapping matches getMessageContent: -1 gives 无, 0 gives 即办, other text gets
        // 工作日, and empty gives 无. Here, though, the promise row is gated by the raw
        // getPromisedays, so a missing promise shows no row at all, even though promisedays holds
        // 无.
        if(!TextUtils.isEmpty(promisedays)){
                if("-1".equals(promisedays)){
                    promisedays="无";
                }else if("0".equals(promisedays)){
                    promisedays="即办";
                }else{
                    promisedays=promisedays+"工作日";
                }
        }else{
            promisedays="无";
        }

        // Each code from 01 to 10, plus 13, has its own branch with a copy of the same head. The
        // head has an HTML 4.01 doctype, viewport and telephone format-detection metas, and these
        // classes: list1 (left label), list2 (right value with padding), list3 (right value
        // without right padding, used for phones and the 收费 value) and bg (bordered white box).
        // The page is a column of 98%-wide tables, one per field, each written only when its
        // getter is non-empty.
        if ("01".equals(banshi_type)) {
            // Code 01 shows, in order: the title-bar image and the name, then 权力事项类型, 权力来源, 实施机关,
            // 责任处（科）室, 办事对象, 最少次数, 法定期限, 承诺期限, both phones, 办件类型, 备注 and the fee row. It ends with
            // the acceptance place/time, procedure, flow chart and FAQ link rows and the
            // online-handling footer.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //办件类型
                    + (!TextUtils.isEmpty(information.getBjlx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办件类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getBjlx())
                    + "</td></tr></table>" : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px' >备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\"  >办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("02".equals(banshi_type)) {
            // Code 02 repeats 01 field for field. In this layout each phone row holds one span for
            // the whole field, not one link per number. The onclick gets escapeScript output
            // inside a single-quoted script string, and the visible text uses escape. Example:
            // '0571-1、0571-2' gives one tap target whose tel: address holds both numbers and the
            // separator.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //办件类型
                    + (!TextUtils.isEmpty(information.getBjlx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办件类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getBjlx())
                    + "</td></tr></table>" : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("03".equals(banshi_type)) {
            // Code 03 drops the 最少次数 and 办件类型 rows, and labels its place row 办理地点/时间 instead of
            // 受理地点/时间; the rest matches 01.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //办理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">办理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("04".equals(banshi_type)) {
            // Code 04 matches 03, except that its place row uses the usual 受理地点/时间 label. The fee
            // row in this layout is not like getMessageContent's. Only isfree 0 gives 不收费. Any
            // other non-empty value, such as 1 or 2, gives the tappable 收费 row that sets location
            // to the openshoufei address, and an empty isfree leaves the row out.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("05".equals(banshi_type)) {
            // Code 05 has the same rows as 04. In the 01 to 13 branches, the place, procedure,
            // flow chart and FAQ rows put onclick on the label cell only, so a tap on the arrow
            // image cell has no action. Each label sets location to its fixed address: openweb1,
            // openweb2, openweb3 and openweb6.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px'  onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("06".equals(banshi_type)) {
            // Code 06 brings back the 最少次数 row after 办事对象 but still has no 办件类型 row. getTimes is
            // shown as given plus 次, so 2 becomes 2次, and a non-numeric value is printed the same
            // way after encoding.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("07".equals(banshi_type)) {
            // Code 07 has the same fields as 06, but puts 最少次数 before 办事对象 instead of after it.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"

                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("08".equals(banshi_type)) {
            // Code 08 matches 06 in fields and order. Its 法定期限 row prints the mostdays value
            // worked out before the branch chain, so the unit mapping is the same for every code.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("09".equals(banshi_type)) {
            // Code 09 matches 06. As in every branch here, the remark value cell uses a 22px line
            // height, tighter than the 32px of the body, so long remarks wrap more compactly than
            // other values.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px'  onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("10".equals(banshi_type)) {
            // Code 10 matches 06. The footer follows the same rule as in every branch: the
            // tappable bar (openweb4) when getSysurl2 has text, otherwise the static nowsbs image.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else if ("13".equals(banshi_type)) {
            // Code 13 matches 01 and brings back 办件类型 between the complaint phone and 备注. Codes 11
            // and 12 have no branch of their own and fall to the generic layout below.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //类型
                    + (!TextUtils.isEmpty(information.getType()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力事项类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getType())
                    + "</td></tr></table>" : "")
                    //来源
                    + (!TextUtils.isEmpty(information.getQlly()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>权力来源</td>"
                    + "<td class='list2'>"
                    + escape(information.getQlly())
                    + "</td></tr></table>" : "")
                    //实施机关
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>实施机关</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //责任处（科）室
                    + (!TextUtils.isEmpty(information
                    .getDeptallname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='120px'>责任处（科）室</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptallname())
                    + "</td></tr></table>" : "")
                    //办事对象
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办事对象</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //法定期限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>法定期限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //承诺期限
                    + (!TextUtils.isEmpty(information.getPromisedays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>承诺期限</td>"
                    + "<td class='list2'>"
                    + promisedays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //办件类型
                    + (!TextUtils.isEmpty(information.getBjlx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办件类型</td>"
                    + "<td class='list2'>"
                    + escape(information.getBjlx())
                    + "</td></tr></table>" : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"

                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //受理地点
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点/时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"

                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        }  else if (!"14".equals(banshi_type) && !"99".equals(banshi_type)) {
            // Every code not matched above except 14 and 99 gets this generic layout, for example
            // 11, 12, an empty string or null. It labels the department 办理机构, the usertype 受理范围
            // and the legal deadline 办理时限. It leaves out the power-type, source,
            // responsible-office, promised-deadline and 办件类型 rows. Before the place row, labelled
            // 受理地点信息, it adds online query (openweb0, gated by getWscx) and reception time
            // (openweb5, gated by getSlsj).
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //办理机构
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办理机构</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //受理范围
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>受理范围</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //办理时限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办理时限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span  onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //网上查询
                    + (!TextUtils.isEmpty(information.getWscx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb0'\">网上查询</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //受理接待时间
                    + (!TextUtils.isEmpty(information.getSlsj()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb5'\">受理接待时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //受理地点信息
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点信息</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' onclick=\"location='http://openweb2'\" class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px'>办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\" >常见问题解答</td>"

                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        } else {
            // Only 14 and 99 arrive here. The page matches the previous branch row for row. The
            // one visible difference is that its procedure row puts onclick on the label cell. The
            // previous branch puts it on the whole table, so there a tap on the arrow also
            // navigates.
            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html>"
                    + "<head>"
                    + "<meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>"
                    + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
                    + "<style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style>"
                    + "<meta charset=\"utf-8\">"
                    + "<title>中国浙江</title>"
                    + "<style type=\"text/css\">"
                    + "a:link {color: blue; text-decoration:none;}"
                    + "body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;margin-left: 10px;margin-top: 0px;margin-right: 10px;margin-bottom: 10px;}"
                    + ".top{color:#376CCC; text-align:center; font-size:17px}"
                    + ".list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}"
                    + ".list3{color:#a7a7a7; text-align:right; font-size:14px; padding-top:5px;padding-bottom:5px;}"
                    + ".bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}"
                    + ".bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\">"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td>"
                    + "</tr>"
                    + "</table>"

                    + "<table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\">"
                    + "<tr> <td class=\"top\">"
                    + StringUtil.changNullToString(escape(information.getName()))
                    + "</td>"
                    + "</tr>"
                    + "</table>"

                    //办理机构
                    + (!TextUtils.isEmpty(information.getDeptname()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办理机构</td>"
                    + "<td class='list2'>"
                    + escape(information.getDeptname())
                    + "</td></tr></table>" : "")
                    //受理范围
                    + (!TextUtils.isEmpty(information.getUsertype()) ?  "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>受理范围</td>"
                    + "<td class='list2'>"
                    + escape(information.getUsertype()) + "</td></tr></table>" : "")
                    //最少次数
                    + (!TextUtils.isEmpty(information.getTimes()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='180px'>到办事窗口的最少次数</td>"
                    + "<td class='list2'>"
                    + escape(information.getTimes())
                    + "次"
                    + "</td></tr></table>" : "")
                    //办理时限
                    + (!TextUtils.isEmpty(information.getMostdays()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>办理时限</td>"
                    + "<td class='list2'>"
                    + mostdays
                    + "</td></tr></table>" : "")
                    //咨询电话
                    + (!TextUtils.isEmpty(information.getAskphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>咨询电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getAskphone())
                    + "'\" "
                    + "style='color:#0071C7;'>"
                    + escape(information.getAskphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                    //监督投诉电话
                    + (!TextUtils.isEmpty(information.getComplaintphone()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>监督投诉电话</td>"
                    + "<td class='list3'><span onclick=\"location='tel:"
                    + escapeScript(information.getComplaintphone())
                    + "'\" style='color:#0071C7;'>"
                    + escape(information.getComplaintphone())
                    + "</span></td>"
                    + "<td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>"
                    : "")
                    //备注
                    + (!TextUtils.isEmpty(information.getBz()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='100px'>备注</td>"
                    + "<td class='list2' style='line-height:22px;'>"
                    + escape(information.getBz())
                    + "</td></tr></table>" : "")
                    //收费
                    + (!TextUtils.isEmpty(information.getIsfree()) ? ("0".equals(information.getIsfree()) ?
                    "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'>"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list2'>不收费</td></tr></table>"
                            : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg' onclick=\"location='http://openshoufei'\">"
                            + "<tr>"
                            + "<td class='list1' width='100px'>收费情况</td>"
                            + "<td class='list3'><span style='color:#0071C7;font-size:14px' >收费</span></td>"
                            + "<td class='list2' width='20'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>")
                            : ""
                    )
                    //网上查询
                    + (!TextUtils.isEmpty(information.getWscx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb0'\">网上查询</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //受理接待时间
                    + (!TextUtils.isEmpty(information.getSlsj()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb5'\">受理接待时间</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //受理地点信息
                    + (!TextUtils.isEmpty(place) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb1'\">受理地点信息</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理程序
                    + (!TextUtils.isEmpty(information.getBlcx()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb2'\">办理程序</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //办理流程图
                    + (!TextUtils.isEmpty(information.getBllct()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb3'\">办理流程图</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //常见问题
                    + (!TextUtils.isEmpty(information.getCjwt()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center'  class='bg'>"
                    + "<tr>"
                    + "<td class='list1' width='200px' onclick=\"location='http://openweb6'\">常见问题解答</td>"
                    + "<td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                    //网上办事
                    + (!TextUtils.isEmpty(information.getSysurl2()) ? "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/banshi_bottombar.png' width='100%' onclick=\"location='http://openweb4'\"></td></tr></table>"
                    : "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' style='margin-bottom:10px;margin-top:10px'>"
                    + "<tr>"
                    + "<td><img src='file:///android_asset/nowsbs.png' width='100%'></td></tr></table>")
                    + "</body>" + "</html>";
        }
        // The method returns markup only; showing it, and acting on the tel: and fixed-location
        // navigations its handlers trigger, happens wherever the string is loaded.
        return content;
    }
}
