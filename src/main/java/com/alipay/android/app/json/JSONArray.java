/*
 * Wraps an org.json.JSONArray and exposes a small set of its operations to the rest of the
 * package. Object elements are returned as new com.alipay JSONObject wrappers on each call. The
 * get-style accessors turn any failure into the package's own JSONException. The opt-style
 * accessors return null or a default value instead of throwing. The string constructor never
 * throws; on bad input it ends up holding an empty array.
 */
package com.alipay.android.app.json;

public class JSONArray {

  private org.json.JSONArray mJsonArray;
  
  public JSONArray(){
    mJsonArray = new org.json.JSONArray();
  }
  
  /**
   * When parsing fails, the stack trace is printed and an empty array is kept, so callers see
   * length 0 rather than an exception.
   */
  public JSONArray(String json){
    try {
       mJsonArray = new org.json.JSONArray(json);
    } catch (org.json.JSONException e) {
      e.printStackTrace();
      mJsonArray = new org.json.JSONArray();
    }
    
  }
  
  /**
   * Keeps the given reference as it is, so changes made through either object are visible through
   * both.
   */
  public JSONArray(org.json.JSONArray jsonArray){
    mJsonArray = jsonArray;
  }
  
  /**
   * Builds a new wrapper each time. Returns null when the index is out of range or the element is
   * not an object.
   */
  public JSONObject optJSONObject(int index){
    org.json.JSONObject obj = mJsonArray.optJSONObject(index);
    if(obj != null){
      return new JSONObject(obj);
    }else{
      return null;
    }
  }
  
  public int length(){
    return mJsonArray.length();
  }
  
  protected org.json.JSONArray getJSONArray(){
    return mJsonArray;
  }

  /**
   * Calls getJSONObject on value, so value must be non-null.
   */
  public void put(JSONObject value){
    mJsonArray.put(value.getJSONObject());
  }
  
  /**
   * Every failure, including an out-of-range index or a non-object element, is rethrown wrapped in
   * the package JSONException.
   */
  public JSONObject getJSONObject(int index) throws JSONException{
    try {
      org.json.JSONObject obj = mJsonArray.getJSONObject(index);
      if(obj != null){
        return new JSONObject(obj);
      }else{
        return null;
      }
    } catch (Exception e) {
      throw new JSONException(e);
    } 
  }
  
  public JSONObject get(int index) throws JSONException{
    try {
      Object obj = mJsonArray.get(index);
      if(obj != null){
        // The cast fails for non-object elements such as strings, and the catch below turns that
        // ClassCastException into a JSONException.
        return new JSONObject((org.json.JSONObject)obj);
      }else{
        return null;
      }
    } catch (Exception e) {
      throw new JSONException(e);
    } 
  }
  
  public String getString(int index) throws JSONException{
    try {
      return mJsonArray.getString(index);
    } catch (Exception e) {
      throw new JSONException(e);
    } 
  }
  
  public String optString(int index){
    return mJsonArray.optString(index);
  }
  
  @Override
  public String toString() {
    return mJsonArray.toString();
  }
}
