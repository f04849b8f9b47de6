/*
 * Runs a console walkthrough of the SM2 routines. It builds a key split into two shares with
 * SM2Utils, runs a three-step split signature through the SM2 singleton's sm2Sign and verifies it,
 * and encrypts and decrypts a fixed message. It then generates shares through SignJni and decrypts
 * one fixed ciphertext twice: first with both shares in a single call, then as two separate steps.
 * Every result goes to PHlog rather than being asserted, so a mismatch shows up only as a false
 * verification, a non-zero code or a wrong printout.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;

public class SM2Test {
    
    /**
     * Steps run strictly in order because each phase reads PKI_DATA holders that an earlier call
     * filled in place.
     */
    public static void main(String []args) throws java.io.IOException
    {
        // 获取 SM2对象
        SM2 sm = SM2.Instance();
        
        // KMC协议获取密钥
        PKI_DATA KMCPublicKey = new PKI_DATA();//要获取的公钥
        PKI_DATA priKey_1 = new PKI_DATA();//协同生成私钥的第一部分
        PKI_DATA priKey_2 = new PKI_DATA();//协同生成私钥的第二部分
        SM2Utils sm2Utils = new SM2Utils();
        // generateKeyPair fills the three empty holders in place and always returns 0, so its
        // result is not checked.
        sm2Utils.generateKeyPair(KMCPublicKey, priKey_1,priKey_2);
        
        // The size appended to each line is that share's own length.
        PHlog.d("pri1: " + HextoString.bytes2string(priKey_1.getValue()) + priKey_1.getSize());
        PHlog.d("pri2: " + HextoString.bytes2string(priKey_2.getValue()) + priKey_2.getSize());
        
        // 待加密数据-这里为 "hello world!"
        byte[] dataToSign = "hello world!".getBytes();
        
        // 签名者的公钥与私钥
        PKI_DATA signPublicKey = new PKI_DATA(HextoString.string2bytes("04FD1C06D9024C87CAA1E89C5D6BEABD6A435F3FC167799AF37A415DE4486847E2684DC11756E408D7C7336FFC78F878CC1B0675C62D016232C7B7242A4E8AB398"));
        // signPrivateKey enters only the final signing step, and signPublicKey enters only the
        // verification.
        PKI_DATA signPrivateKey = new PKI_DATA(HextoString.string2bytes("603E8909B226242CFD9D3F5BE612759C11E27B89F6E40593389292D134D18C2B"));
        // signRandom is handed to the second signing step together with Q1.
        PKI_DATA signRandom = new PKI_DATA(HextoString.string2bytes("93A5AB23939B6A3757DEF818B3EFAB40495A5FD2063674BD06C4D17968FD1076"));
        SM2Sign sM2Sign = new SM2Sign();
        
        //获取Q点与K1
        PKI_DATA Q1 = new PKI_DATA();
        PKI_DATA K1 = new PKI_DATA();
        // The first step fills Q1 and K1; Q1 goes to the second step while K1 is kept back for the
        // third.
        PHlog.d("sM2Sign.SignData_PartOne: "+sm.sm2Sign.SignData_PartOne_1(Q1, K1));
        PHlog.d("Q1: " + HextoString.bytes2string(Q1.getValue()));
        PHlog.d("K1: " + HextoString.bytes2string(K1.getValue()));
        
        // e is the fixed value that SignData_PartTwo_1 and verifySignData take as the message
        // input; nothing here derives it from dataToSign, which serves only as the plaintext for
        // encrypt.
        PKI_DATA e = new PKI_DATA(HextoString.string2bytes("3690655E33D5EA3D9A4AE1A1ADD766FDEA045CDEAA43A9206FB8C430CEFE0D94"));
        PKI_DATA R = new PKI_DATA();
        PKI_DATA S2 = new PKI_DATA();
        PKI_DATA S3 = new PKI_DATA();
        
        //获取RS2S3
        PHlog.d("sM2Sign.SignData_PartTwo_1: " + sm.sm2Sign.SignData_PartTwo_1(e, Q1, signRandom, R, S2, S3));
        PHlog.d("R: " + HextoString.bytes2string(R.getValue()));
        PHlog.d("S2: " + HextoString.bytes2string(S2.getValue()));
        PHlog.d("S3: " + HextoString.bytes2string(S3.getValue()));
        
        // The third step combines K1 from the first call with R, S2 and S3 from the second, so it
        // cannot run any earlier.
        PKI_DATA outSignData = new PKI_DATA();
        PHlog.d("sM2Sign.SignData_PartOne_2: " + sm.sm2Sign.SignData_PartOne_2(K1, signPrivateKey, R, S2, S3, outSignData));
        PHlog.d("outSignData: " + HextoString.bytes2string(outSignData.getValue()));
        // Verification uses the same e together with the fixed public key.
        PHlog.d("verifySignData: "+sm.sm2Sign.verifySignData(e, signPublicKey, outSignData));
        
        PHlog.d("加密: ");
        // encrypt returns hex of C1, C2 and C3, which is turned back into bytes for decrypt below.
        String cipher = sm2Utils.encrypt(Util.hexToByte("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"), dataToSign);
        PHlog.d(cipher);
        PHlog.d("解密: ");
        // decrypt returns null if the recomputed C3 does not match, and new String would then
        // throw NullPointerException.
        PHlog.d(new String(sm2Utils.decrypt(Util.hexToByte("00E695596120E18C9ED465AD07B312DAE2A03BE9322E4866D10A08F5B2659E59DC"), Util.hexToByte(cipher))));
        
        PKI_DATA privateKeyContent = new PKI_DATA(HextoString.string2bytes("00E695596120E18C9ED465AD07B312DAE2A03BE9322E4866D10A08F5B2659E59DC"));
        PKI_DATA data = new PKI_DATA(HextoString.string2bytes("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"));
        
        PKI_DATA prikey1 = new PKI_DATA();
        PKI_DATA prikey2 = new PKI_DATA();
        
        SignJni jni = new SignJni();
        // d1d2 and d2 are built from the same hex value; both go to the JNI call, and d2 then
        // serves as the second share.
        PKI_DATA d1d2 = new PKI_DATA(HextoString.HexString2Bytes("00F0125909EE06E8F04AB56299523303D5A8D270BAAF7A747464137244A979D4C7"));
        PKI_DATA d2 = new PKI_DATA(HextoString.HexString2Bytes("00F0125909EE06E8F04AB56299523303D5A8D270BAAF7A747464137244A979D4C7"));
        PKI_DATA encPrivate = new PKI_DATA(HextoString.HexString2Bytes("00E695596120E18C9ED465AD07B312DAE2A03BE9322E4866D10A08F5B2659E59DC"));
        PKI_DATA encPublic = new PKI_DATA(HextoString.HexString2Bytes("04A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD"));
        
        // The results go into the PKI_DATA objects passed as arguments: the public key, then
        // party one's share, which prikey1 receives; prikey2 is party two's share, d2.
        int err = jni.SDF_GenerateKeyPair_ECC_byKMC(0, 0x20100, 256, d1d2, d2, encPrivate, new PKI_DATA(), prikey1);
        // After this assignment prikey2 and d2 are the same object, so both decryptions below read
        // whatever d2 holds after the JNI call.
        prikey2 = d2;
        PHlog.d("prikey1: "+HextoString.bytes2string(prikey1.getValue()));
        PHlog.d("prikey2: "+HextoString.bytes2string(prikey2.getValue()));
        // err is only logged; the decryptions below run whatever its value.
        PHlog.d("sM2Sign.ecc_key_pair_generator: " + err); 
        
        PKI_DATA out_dec = new PKI_DATA();
        // encData is laid out as C1 (65 bytes), then C2, then a 32-byte C3, which is the layout
        // the SM2Utils decryptors parse.
        PKI_DATA encData = new PKI_DATA(HextoString.string2bytes("0432662D918108665EA5F08AA8CB0C7A49F25091B9065497A0CA9BDB56A68219FB7C9B1AE0F5696CF5A0EED8A48D06366901B235295B6F7935F11097A144F25A621E1917617FC4974A45D02E53C413AAC38B52B3C29D34FB43BF699282D49D09A58D62F751784787C370F5F6A2"));

        // Decrypts encData with the shares in prikey1 and prikey2 and writes the result to
        // out_dec.
        PHlog.d("sM2Sign.ECC_decrypt_ph_byKMC: " + sm2Utils.ECC_decrypt_ph_byKMC(prikey1, prikey2,encData,out_dec));
        PHlog.d("解密: ");
        PHlog.d(HextoString.bytes2string(out_dec.getValue()));
        PHlog.d(out_dec.getValueString());
        
        
        PKI_DATA out = new PKI_DATA();
        // Part two must run first, because it leaves the point d2·C1 in out, which part one
        // decodes and subtracts.
        PHlog.d("sM2Sign.ECC_decrypt_ph_byKMC_PartTwo: " + sm2Utils.ECC_decrypt_ph_byKMC_PartTwo(prikey2, encData, out));
        // Part one overwrites out_dec only when its C3 check passes; on -1 the combined call's
        // result stays there and is printed again.
        PHlog.d("sM2Sign.ECC_decrypt_ph_byKMC_PartOne: " + sm2Utils.ECC_decrypt_ph_byKMC_PartOne(prikey1, encData, out,out_dec));
        PHlog.d("解密: ");
        // This prints out_dec again, which now holds the part-one result.
        PHlog.d(HextoString.bytes2string(out_dec.getValue()));
        PHlog.d(out_dec.getValueString());
        return;
    }
    
}
