package com.melvinix.securecore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM4Utils;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.HttpInfo;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * The soft secure core's SM2 work split between the phone and the collaborating server: each
 * party holds a key share, and only together do they decrypt or sign.
 */
public class SecureCoreSplitKeyTest {
    private static final String REF_HEADER = "000100000000000000000000000000000000000000000000000000000000000000000000";

    private final SM2 sm2 = SM2.Instance();

    @Test
    public void keyCentreSharesDecryptTogetherAndNotAlone() {
        PKI_DATA pub = new PKI_DATA();
        PKI_DATA d1 = new PKI_DATA();
        PKI_DATA d2 = new PKI_DATA();
        sm2.sm2Utils.generateKeyPair(pub, d1, d2);
        byte[] cipher = HextoString.string2bytes(sm2.sm2Enc.encrypt(pub.getValue(), "身份证".getBytes(StandardCharsets.UTF_8)));

        PKI_DATA plain = new PKI_DATA();
        assertEquals(0, sm2.sm2Utils.ECC_decrypt_ph_byKMC(d1, d2, new PKI_DATA(cipher), plain));
        assertEquals("身份证", new String(plain.getValue(), StandardCharsets.UTF_8));
        // one share used as the whole key fails the C3 check
        assertNull(sm2.sm2Utils.decrypt(d1.getValue(), cipher));

        // the server's step (d2 * C1) then the phone's ((2 d1) * C1 - that point)
        PKI_DATA point = new PKI_DATA();
        PKI_DATA plain2 = new PKI_DATA();
        assertEquals(0, sm2.sm2Utils.ECC_decrypt_ph_byKMC_PartTwo(d2, new PKI_DATA(cipher), point));
        assertEquals(0, sm2.sm2Utils.ECC_decrypt_ph_byKMC_PartOne(d1, new PKI_DATA(cipher), point, plain2));
        assertEquals("身份证", new String(plain2.getValue(), StandardCharsets.UTF_8));

        // a tampered C2 is refused
        cipher[70] ^= 1;
        assertEquals(-1, sm2.sm2Utils.ECC_decrypt_ph_byKMC(d1, d2, new PKI_DATA(cipher), new PKI_DATA()));
    }

    @Test
    public void collaborativeKeyDecryptsAndSignsWithServerShare() throws Exception {
        CoreLib lib = new CoreLib();
        PKI_DATA p1Ref = new PKI_DATA();
        PKI_DATA d1Ref = new PKI_DATA();
        assertEquals(0, lib.SDF_GenerateKeyPair_ECC_PartOne(0L, 0, 256, p1Ref, d1Ref));
        assertEquals(132, p1Ref.getSize());
        assertEquals(68, d1Ref.getSize());

        // the server's part: d2 and P = d2^-1 * P1 - G
        PKI_DATA p = new PKI_DATA();
        PKI_DATA d2 = new PKI_DATA();
        assertEquals(0, sm2.ecc_key_pair_generator.ECC_GenerateKeyPair_PartTwo(null, new PKI_DATA(raw(p1Ref.getValue())), p, d2));
        PKI_DATA d1 = new PKI_DATA(slice(d1Ref.getValue(), 36, 32));

        byte[] cipher = HextoString.string2bytes(sm2.sm2Enc.encrypt(p.getValue(), "seal".getBytes(StandardCharsets.UTF_8)));
        PKI_DATA plain = new PKI_DATA();
        assertEquals(0, sm2.sm2Enc.ECC_decrypt_ph(d1, d2, new PKI_DATA(cipher), plain));
        assertEquals("seal", new String(plain.getValue(), StandardCharsets.UTF_8));

        // split signing: phone Q1 = k1 G; server r, s2 = d2 k3, s3 = d2 (r + k2); phone s
        PKI_DATA q1Ref = new PKI_DATA();
        PKI_DATA k1Ref = new PKI_DATA();
        assertEquals(0, lib.SDF_ExternalSign_ECC_PartOne_1(0L, 0, q1Ref, k1Ref));
        BigInteger n = sm2.ecc_n;
        BigInteger e = new BigInteger("3690655E33D5EA3D9A4AE1A1ADD766FDEA045CDEAA43A9206FB8C430CEFE0D94", 16);
        BigInteger k2 = new BigInteger("1234567890123456789");
        BigInteger k3 = new BigInteger("987654321987654321");
        FixedPointCombMultiplier m = new FixedPointCombMultiplier();
        ECPoint q1 = sm2.ecc_curve.decodePoint(raw(q1Ref.getValue()));
        BigInteger x1 = m.multiply(sm2.ecc_point_g, k2).add(m.multiply(q1, k3)).getX().toBigInteger();
        BigInteger r = e.add(x1).mod(n);
        BigInteger dd2 = new BigInteger(1, d2.getValue());
        PKI_DATA signature = new PKI_DATA();
        assertEquals(0, lib.SDF_ExternalSign_ECC_PartOne_2(0L, 0, new PKI_DATA(HextoString.string2bytes(REF_HEADER + HextoString.bytes2string(d1.getValue()))),
                k1Ref, ref(r), ref(dd2.multiply(k3).mod(n)), ref(dd2.multiply(r.add(k2)).mod(n)), signature));
        byte[] rs = new byte[64];
        System.arraycopy(signature.getValue(), 32, rs, 0, 32);
        System.arraycopy(signature.getValue(), 96, rs, 32, 32);

        PKI_DATA digest = new PKI_DATA(BigIntegers.asUnsignedByteArray(32, e));
        assertEquals(0, sm2.sm2Sign.verifySignData(digest, p, new PKI_DATA(rs)));
        // the signature does not hold for another digest
        assertNotEquals(0, sm2.sm2Sign.verifySignData(new PKI_DATA(BigIntegers.asUnsignedByteArray(32, e.add(BigInteger.ONE))), p, new PKI_DATA(rs)));
    }

    @Test
    public void sm4SessionCipherMatchesTheStandardVector() {
        SM4Utils sm4 = new SM4Utils("0123456789ABCDEFFEDCBA9876543210", true, "");
        String cipher = sm4.encryptData_ECB("0123456789ABCDEFFEDCBA9876543210");
        // the standard's one-block vector, then the PKCS#7 padding block
        assertEquals("681EDF34D206965E86B3E94F536E4246", cipher.substring(0, 32));
        assertEquals("0123456789ABCDEFFEDCBA9876543210", sm4.decryptData_ECB(cipher));
    }

    @Test
    public void serverReplyCodes() {
        returnData reply = new returnData();
        assertEquals(ResultCode.SAR_SERVERCOMMERR, HttpInfo.parseHttpErrorCode(null));
        assertEquals(ResultCode.SAR_SERVERCOMMERR, HttpInfo.parseHttpErrorCode(reply));
        reply.getMessage_header().setErrorCode("0");
        assertEquals(ResultCode.SAR_OK, HttpInfo.parseHttpErrorCode(reply));
        // a business refusal is left to the caller
        reply.getMessage_header().setErrorCode("1");
        assertEquals(ResultCode.SAR_OK, HttpInfo.parseHttpErrorCode(reply));
        reply.getMessage_header().setErrorCode("0x0A002005");
        assertEquals(ResultCode.SAR_SERVERNOLOGINAUTH, HttpInfo.parseHttpErrorCode(reply));
        reply.getMessage_header().setErrorCode(String.valueOf(0x0A002001));
        assertEquals(ResultCode.SAR_SERVERPARAMMISSING, HttpInfo.parseHttpErrorCode(reply));
    }

    private static PKI_DATA ref(BigInteger value) {
        return new PKI_DATA(HextoString.string2bytes(REF_HEADER + HextoString.bytes2string(BigIntegers.asUnsignedByteArray(32, value))));
    }

    /** 04 || X || Y of a public key in device layout. */
    private static byte[] raw(byte[] ref) {
        byte[] point = new byte[65];
        point[0] = 4;
        System.arraycopy(ref, 36, point, 1, 32);
        System.arraycopy(ref, 100, point, 33, 32);
        return point;
    }

    private static byte[] slice(byte[] data, int from, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, from, out, 0, length);
        return out;
    }
}
