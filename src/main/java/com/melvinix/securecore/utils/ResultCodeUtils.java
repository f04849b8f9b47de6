/*
 * Maps error codes into a small integer range by subtracting each range's base and adding an
 * offset; transfromErrorCode picks the range, and a code outside every range gives 95.
 */
package com.melvinix.securecore.utils;

public class ResultCodeUtils {
    public Integer dealTraditionalCode(int errorcode){
        return errorcode == 0 ?  0 : errorcode-0xA000000 + 1;
    }
    public Integer dealContainerCode(int errorcode){
        return  errorcode == 0xA001001 ? 52
                :errorcode - 0xA001004+53;

    }
    public Integer dealServerCode(int errorcode){
        return errorcode > 0xA002006 ?
                errorcode - 0xA002008 + 80
                :errorcode - 0xA002000+73;
    }
    public Integer dealClientCode(int errorcode){
        // Codes up to 0xA002109 map to 83 plus their offset from 0xA002101, so 0xA002102 gives 84
        // and 0xA002109 gives 91.
        return errorcode > 0xA002109 ?
                errorcode < 0xA004000 ?
                        errorcode - 0xA003001+92
                        :95
                :errorcode - 0xA002101+83;
    }
    public Integer transfromErrorCode(int errorCode){
        // Bounds are strict, so 0xA001001, 0xA001018 and codes 0xA00200D..0xA002101 fall through
        // to 95. For example, 0xA000005 gives 6, 0xA001004 gives 53, 0xA002000 gives 73 and
        // 0xA002008 gives 80.
        return errorCode < 0xA001001
                ?dealTraditionalCode(errorCode)
                :errorCode < 0xA001018 && errorCode > 0xA001001
                ?dealContainerCode(errorCode)
                :errorCode > 0xA001018 && errorCode < 0xA00200D
                ?dealServerCode(errorCode)
                :errorCode < 0xA003001 && errorCode > 0xA002101
                ?dealClientCode(errorCode)
                :95;
    }
}
