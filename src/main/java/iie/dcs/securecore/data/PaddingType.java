/*
 * Names two padding modes by int code and supplies static PKCS5 helpers on a 16-byte block.
 * PKCS5Pad always appends 1 to 16 bytes, each holding the count added. PKCS5Unpad strips that
 * count after checking the length and last byte, and returns null instead of throwing when any
 * check fails.
 */
package iie.dcs.securecore.data;

import android.support.annotation.NonNull;

import java.util.Arrays;

/*****************************************************************************************
* Padding
* PaddingType
******************************************************************************************/
public enum PaddingType
{
///////////////////////////////////////////////////////////////////////////////////////////
    NoPadding(0),
    PKCS5Padding(1);

///////////////////////////////////////////////////////////////////////////////////////////
// istatic 
///////////////////////////////////////////////////////////////////////////////////////////
    static public byte[] PKCS5Pad(@NonNull byte[] original)
    {
        byte[] result = null;
        {
            // Despite @NonNull, a null argument returns null rather than throwing.
            if(original == null) {
                return result;
            }

            int originalLength = original.length;
            // Always rounds up to the next block, adding a whole block when the length is already
            // a multiple: 20 bytes give 32 with padding byte 12, 16 give 32 with byte 16, and 0
            // give 16 bytes of 16.
            int result_length = (originalLength / 16 + 1) * 16;

            result = new byte[result_length];

            if(originalLength > 0) {
                System.arraycopy(original, 0, result, 0, original.length);
            }

            {
                byte paddingByte = (byte)(result_length - original.length);
                Arrays.fill(result, original.length, result_length, paddingByte);
            }
        }

        return result;
    }

    static public byte[] PKCS5Unpad(@NonNull byte[] encryptedData)
    {
        byte[] result = null;
        {
            boolean valid = true;
            byte paddingByte = 0;
            // The do-while(false) lets each failed check break out to the shared valid test below.
            do {
                if(encryptedData == null) {
                    valid = false;
                    break;
                }

                int originalLength = encryptedData.length;
                if(originalLength == 0) {
                    valid = false;
                    break;
                }
                
                if(0 != (originalLength % 16)) {
                    valid = false;
                    break;
                }

                paddingByte = encryptedData[originalLength - 1]; 
                // Java bytes are signed, so a last byte of 0x80 or above reads negative and fails
                // the <= 0 test, as do 0 and anything above 16. The cut length comes from this
                // last byte alone.
                if((paddingByte <= 0) || (paddingByte > 16)) {
                    valid = false;
                    break;
                }
            } while(false);
            
            if(valid) {
                // For example, 32 bytes ending in 12 return the first 20.
                result = Arrays.copyOfRange(encryptedData, 0, encryptedData.length - paddingByte);
            }
        }
        
        return result;
    }

    static public PaddingType get(int padding)
    {
        // Every code other than 1 maps to NoPadding.
        PaddingType operation = NoPadding;
        switch(padding) {
        case 1:
            operation = PKCS5Padding;
            break;
        default:
            break;
        }
        
        return operation;
    }

// context 
///////////////////////////////////////////////////////////////////////////////////////////
    PaddingType(int type)
    {
        mType = type;
    }

//interface 
///////////////////////////////////////////////////////////////////////////////////////////
    public final String toString()
    {
        // Prints the numeric code in decimal, "0" or "1", not the constant name.
        return mType + "";
    }
    public final int value()
    {
        return mType;
    }

// field 
///////////////////////////////////////////////////////////////////////////////////////////
    private int mType = 0;
}
