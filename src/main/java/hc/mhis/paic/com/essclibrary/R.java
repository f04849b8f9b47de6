package hc.mhis.paic.com.essclibrary;

/**
 * Resource constants.
 * The nested classes take their values from the zjessc library's resources.
 */
public final class R {

    public static final class dimen {
        public static final int x2 = cn.com.norronix.zjessc.R.dimen.x2;
        public static final int x3 = cn.com.norronix.zjessc.R.dimen.x3;
        public static final int x4 = cn.com.norronix.zjessc.R.dimen.x4;
        public static final int x19 = cn.com.norronix.zjessc.R.dimen.x19;
        public static final int x20 = cn.com.norronix.zjessc.R.dimen.x20;
        public static final int x21 = cn.com.norronix.zjessc.R.dimen.x21;
        public static final int x22 = cn.com.norronix.zjessc.R.dimen.x22;
        public static final int x23 = cn.com.norronix.zjessc.R.dimen.x23;
        public static final int x24 = cn.com.norronix.zjessc.R.dimen.x24;
        public static final int x25 = cn.com.norronix.zjessc.R.dimen.x25;
        public static final int x26 = cn.com.norronix.zjessc.R.dimen.x26;
        public static final int x27 = cn.com.norronix.zjessc.R.dimen.x27;
        public static final int x28 = cn.com.norronix.zjessc.R.dimen.x28;
        public static final int x29 = cn.com.norronix.zjessc.R.dimen.x29;
        public static final int x30 = cn.com.norronix.zjessc.R.dimen.x30;

        public static final int x31 = cn.com.norronix.zjessc.R.dimen.x31;
        public static final int x32 = cn.com.norronix.zjessc.R.dimen.x32;
        public static final int x33 = cn.com.norronix.zjessc.R.dimen.x33;
        public static final int x34 = cn.com.norronix.zjessc.R.dimen.x34;
        public static final int x35 = cn.com.norronix.zjessc.R.dimen.x35;
        public static final int x36 = cn.com.norronix.zjessc.R.dimen.x36;
        public static final int x37 = cn.com.norronix.zjessc.R.dimen.x37;
        public static final int x38 = cn.com.norronix.zjessc.R.dimen.x38;
        public static final int x39 = cn.com.norronix.zjessc.R.dimen.x39;
        public static final int x40 = cn.com.norronix.zjessc.R.dimen.x40;
        public static final int x41 = cn.com.norronix.zjessc.R.dimen.x41;
        public static final int x42 = cn.com.norronix.zjessc.R.dimen.x42;

        public static final int x189 = cn.com.norronix.zjessc.R.dimen.x189;
        public static final int x190 = cn.com.norronix.zjessc.R.dimen.x190;
        public static final int x191 = cn.com.norronix.zjessc.R.dimen.x191;
        public static final int x192 = cn.com.norronix.zjessc.R.dimen.x192;
        public static final int x193 = cn.com.norronix.zjessc.R.dimen.x193;
        public static final int x194 = cn.com.norronix.zjessc.R.dimen.x194;
        public static final int x195 = cn.com.norronix.zjessc.R.dimen.x195;
        public static final int x196 = cn.com.norronix.zjessc.R.dimen.x196;
        public static final int x197 = cn.com.norronix.zjessc.R.dimen.x197;
        public static final int x198 = cn.com.norronix.zjessc.R.dimen.x198;
        public static final int x199 = cn.com.norronix.zjessc.R.dimen.x199;
        public static final int x200 = cn.com.norronix.zjessc.R.dimen.x200;
        public static final int x201 = cn.com.norronix.zjessc.R.dimen.x201;
        public static final int x202 = cn.com.norronix.zjessc.R.dimen.x202;
        public static final int x203 = cn.com.norronix.zjessc.R.dimen.x203;
        public static final int x204 = cn.com.norronix.zjessc.R.dimen.x204;
        public static final int x205 = cn.com.norronix.zjessc.R.dimen.x205;
        public static final int x206 = cn.com.norronix.zjessc.R.dimen.x206;
        public static final int x207 = cn.com.norronix.zjessc.R.dimen.x207;
        public static final int x208 = cn.com.norronix.zjessc.R.dimen.x208;
        public static final int x209 = cn.com.norronix.zjessc.R.dimen.x209;
        public static final int x210 = cn.com.norronix.zjessc.R.dimen.x210;

        public static final int x211 = cn.com.norronix.zjessc.R.dimen.x211;
        public static final int x212 = cn.com.norronix.zjessc.R.dimen.x212;
        public static final int x213 = cn.com.norronix.zjessc.R.dimen.x213;
        public static final int x214 = cn.com.norronix.zjessc.R.dimen.x214;
        public static final int x215 = cn.com.norronix.zjessc.R.dimen.x215;
        public static final int x216 = cn.com.norronix.zjessc.R.dimen.x216;
        public static final int x217 = cn.com.norronix.zjessc.R.dimen.x217;
        public static final int x218 = cn.com.norronix.zjessc.R.dimen.x218;
        public static final int x219 = cn.com.norronix.zjessc.R.dimen.x219;
        public static final int x220 = cn.com.norronix.zjessc.R.dimen.x220;
        public static final int x221 = cn.com.norronix.zjessc.R.dimen.x221;
        public static final int x222 = cn.com.norronix.zjessc.R.dimen.x222;
        public static final int x223 = cn.com.norronix.zjessc.R.dimen.x223;
        public static final int x224 = cn.com.norronix.zjessc.R.dimen.x224;
        public static final int x225 = cn.com.norronix.zjessc.R.dimen.x225;
        public static final int x226 = cn.com.norronix.zjessc.R.dimen.x226;
        public static final int x227 = cn.com.norronix.zjessc.R.dimen.x227;
        public static final int x228 = cn.com.norronix.zjessc.R.dimen.x228;
        public static final int x229 = cn.com.norronix.zjessc.R.dimen.x229;
        public static final int x230 = cn.com.norronix.zjessc.R.dimen.x230;
        public static final int x231 = cn.com.norronix.zjessc.R.dimen.x231;
        public static final int x232 = cn.com.norronix.zjessc.R.dimen.x232;
        public static final int x233 = cn.com.norronix.zjessc.R.dimen.x233;
        public static final int x234 = cn.com.norronix.zjessc.R.dimen.x234;
        public static final int x235 = cn.com.norronix.zjessc.R.dimen.x235;
        public static final int x236 = cn.com.norronix.zjessc.R.dimen.x236;
        public static final int x237 = cn.com.norronix.zjessc.R.dimen.x237;
        public static final int x238 = cn.com.norronix.zjessc.R.dimen.x238;
        public static final int x239 = cn.com.norronix.zjessc.R.dimen.x239;
        public static final int x240 = cn.com.norronix.zjessc.R.dimen.x240;
        public static final int x241 = cn.com.norronix.zjessc.R.dimen.x241;
        public static final int x242 = cn.com.norronix.zjessc.R.dimen.x242;
        public static final int x243 = cn.com.norronix.zjessc.R.dimen.x243;
        public static final int x244 = cn.com.norronix.zjessc.R.dimen.x244;
        public static final int x245 = cn.com.norronix.zjessc.R.dimen.x245;
        public static final int x246 = cn.com.norronix.zjessc.R.dimen.x246;
        public static final int x247 = cn.com.norronix.zjessc.R.dimen.x247;
        public static final int x248 = cn.com.norronix.zjessc.R.dimen.x248;
        public static final int x249 = cn.com.norronix.zjessc.R.dimen.x249;
        public static final int x250 = cn.com.norronix.zjessc.R.dimen.x250;
        public static final int x251 = cn.com.norronix.zjessc.R.dimen.x251;
        public static final int x252 = cn.com.norronix.zjessc.R.dimen.x252;
        public static final int x253 = cn.com.norronix.zjessc.R.dimen.x253;
        public static final int x254 = cn.com.norronix.zjessc.R.dimen.x254;
        public static final int x255 = cn.com.norronix.zjessc.R.dimen.x255;
        public static final int x256 = cn.com.norronix.zjessc.R.dimen.x256;
        public static final int x257 = cn.com.norronix.zjessc.R.dimen.x257;
        public static final int x258 = cn.com.norronix.zjessc.R.dimen.x258;
        public static final int x259 = cn.com.norronix.zjessc.R.dimen.x259;
        public static final int x260 = cn.com.norronix.zjessc.R.dimen.x260;

        public static final int x261 = cn.com.norronix.zjessc.R.dimen.x261;
        public static final int x262 = cn.com.norronix.zjessc.R.dimen.x262;
        public static final int x263 = cn.com.norronix.zjessc.R.dimen.x263;
        public static final int x264 = cn.com.norronix.zjessc.R.dimen.x264;
        public static final int x265 = cn.com.norronix.zjessc.R.dimen.x265;
        public static final int x266 = cn.com.norronix.zjessc.R.dimen.x266;
        public static final int x267 = cn.com.norronix.zjessc.R.dimen.x267;
        public static final int x268 = cn.com.norronix.zjessc.R.dimen.x268;
        public static final int x269 = cn.com.norronix.zjessc.R.dimen.x269;
        public static final int x270 = cn.com.norronix.zjessc.R.dimen.x270;
        public static final int x271 = cn.com.norronix.zjessc.R.dimen.x271;
        public static final int x272 = cn.com.norronix.zjessc.R.dimen.x272;
        public static final int x273 = cn.com.norronix.zjessc.R.dimen.x273;
        public static final int x274 = cn.com.norronix.zjessc.R.dimen.x274;
        public static final int x275 = cn.com.norronix.zjessc.R.dimen.x275;
        public static final int x276 = cn.com.norronix.zjessc.R.dimen.x276;
        public static final int x277 = cn.com.norronix.zjessc.R.dimen.x277;
        public static final int x278 = cn.com.norronix.zjessc.R.dimen.x278;
        public static final int x279 = cn.com.norronix.zjessc.R.dimen.x279;
        public static final int x280 = cn.com.norronix.zjessc.R.dimen.x280;
        public static final int x281 = cn.com.norronix.zjessc.R.dimen.x281;
        public static final int x282 = cn.com.norronix.zjessc.R.dimen.x282;
        public static final int x283 = cn.com.norronix.zjessc.R.dimen.x283;
        public static final int x284 = cn.com.norronix.zjessc.R.dimen.x284;
        public static final int x285 = cn.com.norronix.zjessc.R.dimen.x285;
        public static final int x286 = cn.com.norronix.zjessc.R.dimen.x286;
        public static final int x287 = cn.com.norronix.zjessc.R.dimen.x287;
        public static final int x288 = cn.com.norronix.zjessc.R.dimen.x288;
        public static final int x289 = cn.com.norronix.zjessc.R.dimen.x289;
        public static final int x290 = cn.com.norronix.zjessc.R.dimen.x290;
        public static final int x291 = cn.com.norronix.zjessc.R.dimen.x291;
        public static final int x292 = cn.com.norronix.zjessc.R.dimen.x292;
        public static final int x293 = cn.com.norronix.zjessc.R.dimen.x293;
        public static final int x294 = cn.com.norronix.zjessc.R.dimen.x294;
        public static final int x295 = cn.com.norronix.zjessc.R.dimen.x295;
        public static final int x296 = cn.com.norronix.zjessc.R.dimen.x296;
        public static final int x297 = cn.com.norronix.zjessc.R.dimen.x297;
        public static final int x298 = cn.com.norronix.zjessc.R.dimen.x298;
        public static final int x299 = cn.com.norronix.zjessc.R.dimen.x299;
        public static final int x300 = cn.com.norronix.zjessc.R.dimen.x300;

        public static final int x301 = cn.com.norronix.zjessc.R.dimen.x301;
        public static final int x302 = cn.com.norronix.zjessc.R.dimen.x302;
        public static final int x303 = cn.com.norronix.zjessc.R.dimen.x303;
        public static final int x304 = cn.com.norronix.zjessc.R.dimen.x304;
        public static final int x305 = cn.com.norronix.zjessc.R.dimen.x305;
        public static final int x306 = cn.com.norronix.zjessc.R.dimen.x306;
        public static final int x307 = cn.com.norronix.zjessc.R.dimen.x307;
        public static final int x308 = cn.com.norronix.zjessc.R.dimen.x308;
        public static final int x309 = cn.com.norronix.zjessc.R.dimen.x309;
        public static final int x310 = cn.com.norronix.zjessc.R.dimen.x310;

        public static final int x311 = cn.com.norronix.zjessc.R.dimen.x311;
        public static final int x312 = cn.com.norronix.zjessc.R.dimen.x312;
        public static final int x313 = cn.com.norronix.zjessc.R.dimen.x313;
        public static final int x314 = cn.com.norronix.zjessc.R.dimen.x314;
        public static final int x315 = cn.com.norronix.zjessc.R.dimen.x315;
        public static final int x316 = cn.com.norronix.zjessc.R.dimen.x316;
        public static final int x317 = cn.com.norronix.zjessc.R.dimen.x317;
        public static final int x318 = cn.com.norronix.zjessc.R.dimen.x318;
        public static final int x319 = cn.com.norronix.zjessc.R.dimen.x319;
        public static final int x320 = cn.com.norronix.zjessc.R.dimen.x320;

        public static final int x321 = cn.com.norronix.zjessc.R.dimen.x321;
        public static final int x322 = cn.com.norronix.zjessc.R.dimen.x322;
        public static final int x323 = cn.com.norronix.zjessc.R.dimen.x323;
        public static final int x324 = cn.com.norronix.zjessc.R.dimen.x324;
        public static final int x325 = cn.com.norronix.zjessc.R.dimen.x325;
        public static final int x326 = cn.com.norronix.zjessc.R.dimen.x326;
        public static final int x327 = cn.com.norronix.zjessc.R.dimen.x327;
        public static final int x328 = cn.com.norronix.zjessc.R.dimen.x328;
        public static final int x329 = cn.com.norronix.zjessc.R.dimen.x329;
        public static final int x330 = cn.com.norronix.zjessc.R.dimen.x330;

        public static final int x331 = cn.com.norronix.zjessc.R.dimen.x331;
        public static final int x332 = cn.com.norronix.zjessc.R.dimen.x332;
        public static final int x333 = cn.com.norronix.zjessc.R.dimen.x333;
        public static final int x334 = cn.com.norronix.zjessc.R.dimen.x334;
        public static final int x335 = cn.com.norronix.zjessc.R.dimen.x335;
        public static final int x336 = cn.com.norronix.zjessc.R.dimen.x336;
        public static final int x337 = cn.com.norronix.zjessc.R.dimen.x337;
        public static final int x338 = cn.com.norronix.zjessc.R.dimen.x338;
        public static final int x339 = cn.com.norronix.zjessc.R.dimen.x339;
        public static final int x340 = cn.com.norronix.zjessc.R.dimen.x340;

        public static final int x341 = cn.com.norronix.zjessc.R.dimen.x341;
        public static final int x342 = cn.com.norronix.zjessc.R.dimen.x342;
        public static final int x343 = cn.com.norronix.zjessc.R.dimen.x343;
        public static final int x344 = cn.com.norronix.zjessc.R.dimen.x344;
        public static final int x345 = cn.com.norronix.zjessc.R.dimen.x345;
        public static final int x346 = cn.com.norronix.zjessc.R.dimen.x346;
        public static final int x347 = cn.com.norronix.zjessc.R.dimen.x347;
        public static final int x348 = cn.com.norronix.zjessc.R.dimen.x348;
        public static final int x349 = cn.com.norronix.zjessc.R.dimen.x349;
        public static final int x350 = cn.com.norronix.zjessc.R.dimen.x350;

        public static final int x351 = cn.com.norronix.zjessc.R.dimen.x351;
        public static final int x352 = cn.com.norronix.zjessc.R.dimen.x352;
        public static final int x353 = cn.com.norronix.zjessc.R.dimen.x353;
        public static final int x354 = cn.com.norronix.zjessc.R.dimen.x354;
        public static final int x355 = cn.com.norronix.zjessc.R.dimen.x355;
        public static final int x356 = cn.com.norronix.zjessc.R.dimen.x356;
        public static final int x357 = cn.com.norronix.zjessc.R.dimen.x357;
        public static final int x358 = cn.com.norronix.zjessc.R.dimen.x358;
        public static final int x359 = cn.com.norronix.zjessc.R.dimen.x359;
        public static final int x360 = cn.com.norronix.zjessc.R.dimen.x360;

        public static final int x361 = cn.com.norronix.zjessc.R.dimen.x361;
        public static final int x362 = cn.com.norronix.zjessc.R.dimen.x362;
        public static final int x363 = cn.com.norronix.zjessc.R.dimen.x363;
        public static final int x364 = cn.com.norronix.zjessc.R.dimen.x364;
        public static final int x365 = cn.com.norronix.zjessc.R.dimen.x365;
        public static final int x366 = cn.com.norronix.zjessc.R.dimen.x366;
        public static final int x367 = cn.com.norronix.zjessc.R.dimen.x367;
        public static final int x368 = cn.com.norronix.zjessc.R.dimen.x368;
        public static final int x369 = cn.com.norronix.zjessc.R.dimen.x369;
        public static final int x370 = cn.com.norronix.zjessc.R.dimen.x370;

        public static final int x371 = cn.com.norronix.zjessc.R.dimen.x371;
        public static final int x372 = cn.com.norronix.zjessc.R.dimen.x372;
        public static final int x373 = cn.com.norronix.zjessc.R.dimen.x373;
        public static final int x374 = cn.com.norronix.zjessc.R.dimen.x374;
        public static final int x375 = cn.com.norronix.zjessc.R.dimen.x375;
        public static final int x376 = cn.com.norronix.zjessc.R.dimen.x376;
        public static final int x377 = cn.com.norronix.zjessc.R.dimen.x377;
        public static final int x378 = cn.com.norronix.zjessc.R.dimen.x378;
        public static final int x379 = cn.com.norronix.zjessc.R.dimen.x379;
        public static final int x380 = cn.com.norronix.zjessc.R.dimen.x380;

        public static final int x381 = cn.com.norronix.zjessc.R.dimen.x381;
        public static final int x382 = cn.com.norronix.zjessc.R.dimen.x382;
        public static final int x383 = cn.com.norronix.zjessc.R.dimen.x383;
        public static final int x384 = cn.com.norronix.zjessc.R.dimen.x384;
        public static final int x385 = cn.com.norronix.zjessc.R.dimen.x385;
        public static final int x386 = cn.com.norronix.zjessc.R.dimen.x386;
        public static final int x387 = cn.com.norronix.zjessc.R.dimen.x387;
        public static final int x388 = cn.com.norronix.zjessc.R.dimen.x388;
        public static final int x389 = cn.com.norronix.zjessc.R.dimen.x389;
        public static final int x390 = cn.com.norronix.zjessc.R.dimen.x390;

        public static final int x391 = cn.com.norronix.zjessc.R.dimen.x391;
        public static final int x392 = cn.com.norronix.zjessc.R.dimen.x392;
        public static final int x393 = cn.com.norronix.zjessc.R.dimen.x393;
        public static final int x394 = cn.com.norronix.zjessc.R.dimen.x394;
        public static final int x395 = cn.com.norronix.zjessc.R.dimen.x395;
        public static final int x396 = cn.com.norronix.zjessc.R.dimen.x396;
        public static final int x397 = cn.com.norronix.zjessc.R.dimen.x397;
        public static final int x398 = cn.com.norronix.zjessc.R.dimen.x398;
        public static final int x399 = cn.com.norronix.zjessc.R.dimen.x399;
        public static final int x400 = cn.com.norronix.zjessc.R.dimen.x400;

        public static final int x401 = cn.com.norronix.zjessc.R.dimen.x401;
        public static final int x402 = cn.com.norronix.zjessc.R.dimen.x402;
        public static final int x403 = cn.com.norronix.zjessc.R.dimen.x403;
        public static final int x404 = cn.com.norronix.zjessc.R.dimen.x404;
        public static final int x405 = cn.com.norronix.zjessc.R.dimen.x405;
        public static final int x406 = cn.com.norronix.zjessc.R.dimen.x406;
        public static final int x407 = cn.com.norronix.zjessc.R.dimen.x407;
        public static final int x408 = cn.com.norronix.zjessc.R.dimen.x408;
        public static final int x409 = cn.com.norronix.zjessc.R.dimen.x409;
        public static final int x410 = cn.com.norronix.zjessc.R.dimen.x410;

        public static final int x411 = cn.com.norronix.zjessc.R.dimen.x411;
        public static final int x412 = cn.com.norronix.zjessc.R.dimen.x412;
        public static final int x413 = cn.com.norronix.zjessc.R.dimen.x413;
        public static final int x414 = cn.com.norronix.zjessc.R.dimen.x414;
        public static final int x415 = cn.com.norronix.zjessc.R.dimen.x415;
        public static final int x416 = cn.com.norronix.zjessc.R.dimen.x416;
        public static final int x417 = cn.com.norronix.zjessc.R.dimen.x417;
        public static final int x418 = cn.com.norronix.zjessc.R.dimen.x418;
        public static final int x419 = cn.com.norronix.zjessc.R.dimen.x419;
        public static final int x420 = cn.com.norronix.zjessc.R.dimen.x420;

        public static final int x421 = cn.com.norronix.zjessc.R.dimen.x421;
        public static final int x422 = cn.com.norronix.zjessc.R.dimen.x422;
        public static final int x423 = cn.com.norronix.zjessc.R.dimen.x423;
        public static final int x424 = cn.com.norronix.zjessc.R.dimen.x424;
        public static final int x425 = cn.com.norronix.zjessc.R.dimen.x425;
        public static final int x426 = cn.com.norronix.zjessc.R.dimen.x426;
        public static final int x427 = cn.com.norronix.zjessc.R.dimen.x427;
        public static final int x428 = cn.com.norronix.zjessc.R.dimen.x428;
        public static final int x429 = cn.com.norronix.zjessc.R.dimen.x429;

        /** Dimension identifier (y12). */
        public static final int	y12 = cn.com.norronix.zjessc.R.dimen.y12;
        /** Dimension identifier (y13). */
        public static final int	y13 = cn.com.norronix.zjessc.R.dimen.y13;
        /** Dimension identifier (y14). */
        public static final int	y14 = cn.com.norronix.zjessc.R.dimen.y14;
        /** Dimension identifier (y15). */
        public static final int	y15 = cn.com.norronix.zjessc.R.dimen.y15;
        /** Dimension identifier (y113). */
        public static final int	y113 = cn.com.norronix.zjessc.R.dimen.y113;
        /** Dimension identifier (y114). */
        public static final int	y114 = cn.com.norronix.zjessc.R.dimen.y114;
        /** Dimension identifier (y115). */
        public static final int	y115 = cn.com.norronix.zjessc.R.dimen.y115;
        /** Dimension identifier (y116). */
        public static final int	y116 = cn.com.norronix.zjessc.R.dimen.y116;
        /** Dimension identifier (y117). */
        public static final int	y117 = cn.com.norronix.zjessc.R.dimen.y117;
        /** Dimension identifier (y118). */
        public static final int	y118 = cn.com.norronix.zjessc.R.dimen.y118;
        /** Dimension identifier (y119). */
        public static final int	y119 = cn.com.norronix.zjessc.R.dimen.y119;
        /** Dimension identifier (y120). */
        public static final int	y120 = cn.com.norronix.zjessc.R.dimen.y120;
        /** Dimension identifier (y121). */
        public static final int	y121 = cn.com.norronix.zjessc.R.dimen.y121;
        /** Dimension identifier (y122). */
        public static final int	y122 = cn.com.norronix.zjessc.R.dimen.y122;
        /** Dimension identifier (y123). */
        public static final int	y123 = cn.com.norronix.zjessc.R.dimen.y123;
        /** Dimension identifier (y124). */
        public static final int	y124 = cn.com.norronix.zjessc.R.dimen.y124;
        /** Dimension identifier (y125). */
        public static final int	y125 = cn.com.norronix.zjessc.R.dimen.y125;
        /** Dimension identifier (y126). */
        public static final int	y126 = cn.com.norronix.zjessc.R.dimen.y126;
        /** Dimension identifier (y127). */
        public static final int	y127 = cn.com.norronix.zjessc.R.dimen.y127;
        /** Dimension identifier (y128). */
        public static final int	y128 = cn.com.norronix.zjessc.R.dimen.y128;
        /** Dimension identifier (y129). */
        public static final int	y129 = cn.com.norronix.zjessc.R.dimen.y129;
        /** Dimension identifier (y130). */
        public static final int	y130 = cn.com.norronix.zjessc.R.dimen.y130;
        /** Dimension identifier (y131). */
        public static final int	y131 = cn.com.norronix.zjessc.R.dimen.y131;
        /** Dimension identifier (y132). */
        public static final int	y132 = cn.com.norronix.zjessc.R.dimen.y132;
        /** Dimension identifier (y133). */
        public static final int	y133 = cn.com.norronix.zjessc.R.dimen.y133;
        /** Dimension identifier (y134). */
        public static final int	y134 = cn.com.norronix.zjessc.R.dimen.y134;
        /** Dimension identifier (y135). */
        public static final int	y135 = cn.com.norronix.zjessc.R.dimen.y135;
        /** Dimension identifier (y136). */
        public static final int	y136 = cn.com.norronix.zjessc.R.dimen.y136;
        /** Dimension identifier (y137). */
        public static final int	y137 = cn.com.norronix.zjessc.R.dimen.y137;
        /** Dimension identifier (y138). */
        public static final int	y138 = cn.com.norronix.zjessc.R.dimen.y138;
        /** Dimension identifier (y139). */
        public static final int	y139 = cn.com.norronix.zjessc.R.dimen.y139;
        /** Dimension identifier (y140). */
        public static final int	y140 = cn.com.norronix.zjessc.R.dimen.y140;
        /** Dimension identifier (y141). */
        public static final int	y141 = cn.com.norronix.zjessc.R.dimen.y141;
        /** Dimension identifier (y142). */
        public static final int	y142 = cn.com.norronix.zjessc.R.dimen.y142;
        /** Dimension identifier (y143). */
        public static final int	y143 = cn.com.norronix.zjessc.R.dimen.y143;
        /** Dimension identifier (y144). */
        public static final int	y144 = cn.com.norronix.zjessc.R.dimen.y144;
        /** Dimension identifier (y145). */
        public static final int	y145 = cn.com.norronix.zjessc.R.dimen.y145;
        /** Dimension identifier (y146). */
        public static final int	y146 = cn.com.norronix.zjessc.R.dimen.y146;
        /** Dimension identifier (y147). */
        public static final int	y147 = cn.com.norronix.zjessc.R.dimen.y147;
        /** Dimension identifier (y148). */
        public static final int	y148 = cn.com.norronix.zjessc.R.dimen.y148;
        /** Dimension identifier (y149). */
        public static final int	y149 = cn.com.norronix.zjessc.R.dimen.y149;
        /** Dimension identifier (y150). */
        public static final int	y150 = cn.com.norronix.zjessc.R.dimen.y150;
        /** Dimension identifier (y151). */
        public static final int	y151 = cn.com.norronix.zjessc.R.dimen.y151;
        /** Dimension identifier (y152). */
        public static final int	y152 = cn.com.norronix.zjessc.R.dimen.y152;
        /** Dimension identifier (y153). */
        public static final int	y153 = cn.com.norronix.zjessc.R.dimen.y153;
        /** Dimension identifier (y154). */
        public static final int	y154 = cn.com.norronix.zjessc.R.dimen.y154;
        /** Dimension identifier (y155). */
        public static final int	y155 = cn.com.norronix.zjessc.R.dimen.y155;
        /** Dimension identifier (y156). */
        public static final int	y156 = cn.com.norronix.zjessc.R.dimen.y156;
        /** Dimension identifier (y157). */
        public static final int	y157 = cn.com.norronix.zjessc.R.dimen.y157;
        /** Dimension identifier (y158). */
        public static final int	y158 = cn.com.norronix.zjessc.R.dimen.y158;
        /** Dimension identifier (y1129). */
        public static final int	y1129 = cn.com.norronix.zjessc.R.dimen.y1129;
        /** Dimension identifier (y1130). */
        public static final int	y1130 = cn.com.norronix.zjessc.R.dimen.y1130;
        /** Dimension identifier (y1131). */
        public static final int	y1131 = cn.com.norronix.zjessc.R.dimen.y1131;
        /** Dimension identifier (y1132). */
        public static final int	y1132 = cn.com.norronix.zjessc.R.dimen.y1132;
        /** Dimension identifier (y1133). */
        public static final int	y1133 = cn.com.norronix.zjessc.R.dimen.y1133;
        /** Dimension identifier (y1134). */
        public static final int	y1134 = cn.com.norronix.zjessc.R.dimen.y1134;
        /** Dimension identifier (y1135). */
        public static final int	y1135 = cn.com.norronix.zjessc.R.dimen.y1135;
        /** Dimension identifier (y1136). */
        public static final int	y1136 = cn.com.norronix.zjessc.R.dimen.y1136;
        /** Dimension identifier (y1137). */
        public static final int	y1137 = cn.com.norronix.zjessc.R.dimen.y1137;
        /** Dimension identifier (y1138). */
        public static final int	y1138 = cn.com.norronix.zjessc.R.dimen.y1138;
        /** Dimension identifier (y1139). */
        public static final int	y1139 = cn.com.norronix.zjessc.R.dimen.y1139;
        /** Dimension identifier (y1140). */
        public static final int	y1140 = cn.com.norronix.zjessc.R.dimen.y1140;
        /** Dimension identifier (y1141). */
        public static final int	y1141 = cn.com.norronix.zjessc.R.dimen.y1141;
        /** Dimension identifier (y1142). */
        public static final int	y1142 = cn.com.norronix.zjessc.R.dimen.y1142;
        /** Dimension identifier (y1143). */
        public static final int	y1143 = cn.com.norronix.zjessc.R.dimen.y1143;
        /** Dimension identifier (y1144). */
        public static final int	y1144 = cn.com.norronix.zjessc.R.dimen.y1144;
        /** Dimension identifier (y1145). */
        public static final int	y1145 = cn.com.norronix.zjessc.R.dimen.y1145;
        /** Dimension identifier (y1146). */
        public static final int	y1146 = cn.com.norronix.zjessc.R.dimen.y1146;
        /** Dimension identifier (y1147). */
        public static final int	y1147 = cn.com.norronix.zjessc.R.dimen.y1147;
        /** Dimension identifier (y1148). */
        public static final int	y1148 = cn.com.norronix.zjessc.R.dimen.y1148;
        /** Dimension identifier (y1149). */
        public static final int	y1149 = cn.com.norronix.zjessc.R.dimen.y1149;
        /** Dimension identifier (y1150). */
        public static final int	y1150 = cn.com.norronix.zjessc.R.dimen.y1150;
        /** Dimension identifier (y1151). */
        public static final int	y1151 = cn.com.norronix.zjessc.R.dimen.y1151;
        /** Dimension identifier (y1152). */
        public static final int	y1152 = cn.com.norronix.zjessc.R.dimen.y1152;
        /** Dimension identifier (y1153). */
        public static final int	y1153 = cn.com.norronix.zjessc.R.dimen.y1153;
        /** Dimension identifier (y1154). */
        public static final int	y1154 = cn.com.norronix.zjessc.R.dimen.y1154;
        /** Dimension identifier (y1155). */
        public static final int	y1155 = cn.com.norronix.zjessc.R.dimen.y1155;
        /** Dimension identifier (y1156). */
        public static final int	y1156 = cn.com.norronix.zjessc.R.dimen.y1156;
        /** Dimension identifier (y1157). */
        public static final int	y1157 = cn.com.norronix.zjessc.R.dimen.y1157;
        /** Dimension identifier (y1158). */
        public static final int	y1158 = cn.com.norronix.zjessc.R.dimen.y1158;
        /** Dimension identifier (y1159). */
        public static final int	y1159 = cn.com.norronix.zjessc.R.dimen.y1159;
        /** Dimension identifier (y1160). */
        public static final int	y1160 = cn.com.norronix.zjessc.R.dimen.y1160;
        /** Dimension identifier (y1161). */
        public static final int	y1161 = cn.com.norronix.zjessc.R.dimen.y1161;
        /** Dimension identifier (y1162). */
        public static final int	y1162 = cn.com.norronix.zjessc.R.dimen.y1162;
        /** Dimension identifier (y1163). */
        public static final int	y1163 = cn.com.norronix.zjessc.R.dimen.y1163;
        /** Dimension identifier (y1164). */
        public static final int	y1164 = cn.com.norronix.zjessc.R.dimen.y1164;
        /** Dimension identifier (y1165). */
        public static final int	y1165 = cn.com.norronix.zjessc.R.dimen.y1165;
        /** Dimension identifier (y1166). */
        public static final int	y1166 = cn.com.norronix.zjessc.R.dimen.y1166;
        /** Dimension identifier (y1167). */
        public static final int	y1167 = cn.com.norronix.zjessc.R.dimen.y1167;
        /** Dimension identifier (y1168). */
        public static final int	y1168 = cn.com.norronix.zjessc.R.dimen.y1168;
        /** Dimension identifier (y1169). */
        public static final int	y1169 = cn.com.norronix.zjessc.R.dimen.y1169;
        /** Dimension identifier (y1170). */
        public static final int	y1170 = cn.com.norronix.zjessc.R.dimen.y1170;
        /** Dimension identifier (y1171). */
        public static final int	y1171 = cn.com.norronix.zjessc.R.dimen.y1171;
        /** Dimension identifier (y1172). */
        public static final int	y1172 = cn.com.norronix.zjessc.R.dimen.y1172;
        /** Dimension identifier (y1173). */
        public static final int	y1173 = cn.com.norronix.zjessc.R.dimen.y1173;
        /** Dimension identifier (y1174). */
        public static final int	y1174 = cn.com.norronix.zjessc.R.dimen.y1174;
        /** Dimension identifier (y1175). */
        public static final int	y1175 = cn.com.norronix.zjessc.R.dimen.y1175;
        /** Dimension identifier (y1176). */
        public static final int	y1176 = cn.com.norronix.zjessc.R.dimen.y1176;
        /** Dimension identifier (y1177). */
        public static final int	y1177 = cn.com.norronix.zjessc.R.dimen.y1177;
        /** Dimension identifier (y1178). */
        public static final int	y1178 = cn.com.norronix.zjessc.R.dimen.y1178;
        /** Dimension identifier (y1179). */
        public static final int	y1179 = cn.com.norronix.zjessc.R.dimen.y1179;
        /** Dimension identifier (y1180). */
        public static final int	y1180 = cn.com.norronix.zjessc.R.dimen.y1180;
        /** Dimension identifier (y1181). */
        public static final int	y1181 = cn.com.norronix.zjessc.R.dimen.y1181;
        /** Dimension identifier (y1182). */
        public static final int	y1182 = cn.com.norronix.zjessc.R.dimen.y1182;
        /** Dimension identifier (y1183). */
        public static final int	y1183 = cn.com.norronix.zjessc.R.dimen.y1183;
        /** Dimension identifier (y1184). */
        public static final int	y1184 = cn.com.norronix.zjessc.R.dimen.y1184;
        /** Dimension identifier (y1185). */
        public static final int	y1185 = cn.com.norronix.zjessc.R.dimen.y1185;
        /** Dimension identifier (y1186). */
        public static final int	y1186 = cn.com.norronix.zjessc.R.dimen.y1186;
        /** Dimension identifier (y1187). */
        public static final int	y1187 = cn.com.norronix.zjessc.R.dimen.y1187;
        /** Dimension identifier (y1188). */
        public static final int	y1188 = cn.com.norronix.zjessc.R.dimen.y1188;
        /** Dimension identifier (y1189). */
        public static final int	y1189 = cn.com.norronix.zjessc.R.dimen.y1189;
        /** Dimension identifier (y1190). */
        public static final int	y1190 = cn.com.norronix.zjessc.R.dimen.y1190;
        /** Dimension identifier (y1191). */
        public static final int	y1191 = cn.com.norronix.zjessc.R.dimen.y1191;
        /** Dimension identifier (y1192). */
        public static final int	y1192 = cn.com.norronix.zjessc.R.dimen.y1192;
        /** Dimension identifier (y1193). */
        public static final int	y1193 = cn.com.norronix.zjessc.R.dimen.y1193;
        /** Dimension identifier (y1194). */
        public static final int	y1194 = cn.com.norronix.zjessc.R.dimen.y1194;
        /** Dimension identifier (y1195). */
        public static final int	y1195 = cn.com.norronix.zjessc.R.dimen.y1195;
        /** Dimension identifier (y1196). */
        public static final int	y1196 = cn.com.norronix.zjessc.R.dimen.y1196;
        /** Dimension identifier (y1197). */
        public static final int	y1197 = cn.com.norronix.zjessc.R.dimen.y1197;
        /** Dimension identifier (y1198). */
        public static final int	y1198 = cn.com.norronix.zjessc.R.dimen.y1198;
        /** Dimension identifier (y1199). */
        public static final int	y1199 = cn.com.norronix.zjessc.R.dimen.y1199;
        /** Dimension identifier (y1200). */
        public static final int	y1200 = cn.com.norronix.zjessc.R.dimen.y1200;
        /** Dimension identifier (y1201). */
        public static final int	y1201 = cn.com.norronix.zjessc.R.dimen.y1201;
        /** Dimension identifier (y1202). */
        public static final int	y1202 = cn.com.norronix.zjessc.R.dimen.y1202;
        /** Dimension identifier (y1203). */
        public static final int	y1203 = cn.com.norronix.zjessc.R.dimen.y1203;
        /** Dimension identifier (y1204). */
        public static final int	y1204 = cn.com.norronix.zjessc.R.dimen.y1204;
        /** Dimension identifier (y1205). */
        public static final int	y1205 = cn.com.norronix.zjessc.R.dimen.y1205;
        /** Dimension identifier (y1206). */
        public static final int	y1206 = cn.com.norronix.zjessc.R.dimen.y1206;
        /** Dimension identifier (y1207). */
        public static final int	y1207 = cn.com.norronix.zjessc.R.dimen.y1207;
        /** Dimension identifier (y1208). */
        public static final int	y1208 = cn.com.norronix.zjessc.R.dimen.y1208;
        /** Dimension identifier (y1209). */
        public static final int	y1209 = cn.com.norronix.zjessc.R.dimen.y1209;
        /** Dimension identifier (y1210). */
        public static final int	y1210 = cn.com.norronix.zjessc.R.dimen.y1210;
        /** Dimension identifier (y1211). */
        public static final int	y1211 = cn.com.norronix.zjessc.R.dimen.y1211;
        /** Dimension identifier (y1212). */
        public static final int	y1212 = cn.com.norronix.zjessc.R.dimen.y1212;
        /** Dimension identifier (y1213). */
        public static final int	y1213 = cn.com.norronix.zjessc.R.dimen.y1213;
        /** Dimension identifier (y1214). */
        public static final int	y1214 = cn.com.norronix.zjessc.R.dimen.y1214;
        /** Dimension identifier (y1215). */
        public static final int	y1215 = cn.com.norronix.zjessc.R.dimen.y1215;
        /** Dimension identifier (y1216). */
        public static final int	y1216 = cn.com.norronix.zjessc.R.dimen.y1216;
        /** Dimension identifier (y1217). */
        public static final int	y1217 = cn.com.norronix.zjessc.R.dimen.y1217;
        /** Dimension identifier (y1218). */
        public static final int	y1218 = cn.com.norronix.zjessc.R.dimen.y1218;
        /** Dimension identifier (y1219). */
        public static final int	y1219 = cn.com.norronix.zjessc.R.dimen.y1219;
        /** Dimension identifier (y1220). */
        public static final int	y1220 = cn.com.norronix.zjessc.R.dimen.y1220;
        /** Dimension identifier (y1221). */
        public static final int	y1221 = cn.com.norronix.zjessc.R.dimen.y1221;
        /** Dimension identifier (y1222). */
        public static final int	y1222 = cn.com.norronix.zjessc.R.dimen.y1222;
        /** Dimension identifier (y1223). */
        public static final int	y1223 = cn.com.norronix.zjessc.R.dimen.y1223;
        /** Dimension identifier (y1224). */
        public static final int	y1224 = cn.com.norronix.zjessc.R.dimen.y1224;
        /** Dimension identifier (y1225). */
        public static final int	y1225 = cn.com.norronix.zjessc.R.dimen.y1225;
        /** Dimension identifier (y1226). */
        public static final int	y1226 = cn.com.norronix.zjessc.R.dimen.y1226;
        /** Dimension identifier (y1227). */
        public static final int	y1227 = cn.com.norronix.zjessc.R.dimen.y1227;
        /** Dimension identifier (y1228). */
        public static final int	y1228 = cn.com.norronix.zjessc.R.dimen.y1228;
        /** Dimension identifier (y1229). */
        public static final int	y1229 = cn.com.norronix.zjessc.R.dimen.y1229;
        /** Dimension identifier (y1230). */
        public static final int	y1230 = cn.com.norronix.zjessc.R.dimen.y1230;
        /** Dimension identifier (y1231). */
        public static final int	y1231 = cn.com.norronix.zjessc.R.dimen.y1231;
        /** Dimension identifier (y1232). */
        public static final int	y1232 = cn.com.norronix.zjessc.R.dimen.y1232;
        /** Dimension identifier (y1233). */
        public static final int	y1233 = cn.com.norronix.zjessc.R.dimen.y1233;
        /** Dimension identifier (y1234). */
        public static final int	y1234 = cn.com.norronix.zjessc.R.dimen.y1234;
        /** Dimension identifier (y1235). */
        public static final int	y1235 = cn.com.norronix.zjessc.R.dimen.y1235;
        /** Dimension identifier (y1236). */
        public static final int	y1236 = cn.com.norronix.zjessc.R.dimen.y1236;
        /** Dimension identifier (y1237). */
        public static final int	y1237 = cn.com.norronix.zjessc.R.dimen.y1237;
        /** Dimension identifier (y1238). */
        public static final int	y1238 = cn.com.norronix.zjessc.R.dimen.y1238;
        /** Dimension identifier (y1239). */
        public static final int	y1239 = cn.com.norronix.zjessc.R.dimen.y1239;
        /** Dimension identifier (y1240). */
        public static final int	y1240 = cn.com.norronix.zjessc.R.dimen.y1240;
        /** Dimension identifier (y1241). */
        public static final int	y1241 = cn.com.norronix.zjessc.R.dimen.y1241;
        /** Dimension identifier (y1242). */
        public static final int	y1242 = cn.com.norronix.zjessc.R.dimen.y1242;
        /** Dimension identifier (y1243). */
        public static final int	y1243 = cn.com.norronix.zjessc.R.dimen.y1243;
        /** Dimension identifier (y1244). */
        public static final int	y1244 = cn.com.norronix.zjessc.R.dimen.y1244;
        /** Dimension identifier (y1245). */
        public static final int	y1245 = cn.com.norronix.zjessc.R.dimen.y1245;
        /** Dimension identifier (y1246). */
        public static final int	y1246 = cn.com.norronix.zjessc.R.dimen.y1246;
        /** Dimension identifier (y1247). */
        public static final int	y1247 = cn.com.norronix.zjessc.R.dimen.y1247;
        /** Dimension identifier (y1248). */
        public static final int	y1248 = cn.com.norronix.zjessc.R.dimen.y1248;
        /** Dimension identifier (y1249). */
        public static final int	y1249 = cn.com.norronix.zjessc.R.dimen.y1249;
        /** Dimension identifier (y1250). */
        public static final int	y1250 = cn.com.norronix.zjessc.R.dimen.y1250;
        /** Dimension identifier (y1251). */
        public static final int	y1251 = cn.com.norronix.zjessc.R.dimen.y1251;
        /** Dimension identifier (y1252). */
        public static final int	y1252 = cn.com.norronix.zjessc.R.dimen.y1252;
        /** Dimension identifier (y1253). */
        public static final int	y1253 = cn.com.norronix.zjessc.R.dimen.y1253;
        /** Dimension identifier (y1254). */
        public static final int	y1254 = cn.com.norronix.zjessc.R.dimen.y1254;
        /** Dimension identifier (y1255). */
        public static final int	y1255 = cn.com.norronix.zjessc.R.dimen.y1255;
        /** Dimension identifier (y1256). */
        public static final int	y1256 = cn.com.norronix.zjessc.R.dimen.y1256;
        /** Dimension identifier (y1257). */
        public static final int	y1257 = cn.com.norronix.zjessc.R.dimen.y1257;
        /** Dimension identifier (y1258). */
        public static final int	y1258 = cn.com.norronix.zjessc.R.dimen.y1258;
        /** Dimension identifier (y1259). */
        public static final int	y1259 = cn.com.norronix.zjessc.R.dimen.y1259;
        /** Dimension identifier (y1260). */
        public static final int	y1260 = cn.com.norronix.zjessc.R.dimen.y1260;
        /** Dimension identifier (y1261). */
        public static final int	y1261 = cn.com.norronix.zjessc.R.dimen.y1261;
        /** Dimension identifier (y1262). */
        public static final int	y1262 = cn.com.norronix.zjessc.R.dimen.y1262;
        /** Dimension identifier (y1263). */
        public static final int	y1263 = cn.com.norronix.zjessc.R.dimen.y1263;
        /** Dimension identifier (y1264). */
        public static final int	y1264 = cn.com.norronix.zjessc.R.dimen.y1264;
        /** Dimension identifier (y1265). */
        public static final int	y1265 = cn.com.norronix.zjessc.R.dimen.y1265;
        /** Dimension identifier (y1266). */
        public static final int	y1266 = cn.com.norronix.zjessc.R.dimen.y1266;
        /** Dimension identifier (y1267). */
        public static final int	y1267 = cn.com.norronix.zjessc.R.dimen.y1267;
        /** Dimension identifier (y1268). */
        public static final int	y1268 = cn.com.norronix.zjessc.R.dimen.y1268;
        /** Dimension identifier (y1269). */
        public static final int	y1269 = cn.com.norronix.zjessc.R.dimen.y1269;
        /** Dimension identifier (y1270). */
        public static final int	y1270 = cn.com.norronix.zjessc.R.dimen.y1270;
        /** Dimension identifier (y1271). */
        public static final int	y1271 = cn.com.norronix.zjessc.R.dimen.y1271;
        /** Dimension identifier (y1272). */
        public static final int	y1272 = cn.com.norronix.zjessc.R.dimen.y1272;
        /** Dimension identifier (y1273). */
        public static final int	y1273 = cn.com.norronix.zjessc.R.dimen.y1273;
        /** Dimension identifier (y1274). */
        public static final int	y1274 = cn.com.norronix.zjessc.R.dimen.y1274;
        /** Dimension identifier (y1275). */
        public static final int	y1275 = cn.com.norronix.zjessc.R.dimen.y1275;
        /** Dimension identifier (y1276). */
        public static final int	y1276 = cn.com.norronix.zjessc.R.dimen.y1276;
        /** Dimension identifier (y1277). */
        public static final int	y1277 = cn.com.norronix.zjessc.R.dimen.y1277;
        /** Dimension identifier (y1278). */
        public static final int	y1278 = cn.com.norronix.zjessc.R.dimen.y1278;
        /** Dimension identifier (y1279). */
        public static final int	y1279 = cn.com.norronix.zjessc.R.dimen.y1279;
        /** Dimension identifier (y1280). */
        public static final int	y1280 = cn.com.norronix.zjessc.R.dimen.y1280;
        /** Dimension identifier (y1281). */
        public static final int	y1281 = cn.com.norronix.zjessc.R.dimen.y1281;
        /** Dimension identifier (y1282). */
        public static final int	y1282 = cn.com.norronix.zjessc.R.dimen.y1282;
        /** Dimension identifier (y1283). */
        public static final int	y1283 = cn.com.norronix.zjessc.R.dimen.y1283;
        /** Dimension identifier (y1284). */
        public static final int	y1284 = cn.com.norronix.zjessc.R.dimen.y1284;
        /** Dimension identifier (y1285). */
        public static final int	y1285 = cn.com.norronix.zjessc.R.dimen.y1285;
        /** Dimension identifier (y1286). */
        public static final int	y1286 = cn.com.norronix.zjessc.R.dimen.y1286;
        /** Dimension identifier (y1287). */
        public static final int	y1287 = cn.com.norronix.zjessc.R.dimen.y1287;
        /** Dimension identifier (y1288). */
        public static final int	y1288 = cn.com.norronix.zjessc.R.dimen.y1288;
        /** Dimension identifier (y1289). */
        public static final int	y1289 = cn.com.norronix.zjessc.R.dimen.y1289;
        /** Dimension identifier (y1290). */
        public static final int	y1290 = cn.com.norronix.zjessc.R.dimen.y1290;
        /** Dimension identifier (y1291). */
        public static final int	y1291 = cn.com.norronix.zjessc.R.dimen.y1291;
        /** Dimension identifier (y1292). */
        public static final int	y1292 = cn.com.norronix.zjessc.R.dimen.y1292;
        /** Dimension identifier (y1293). */
        public static final int	y1293 = cn.com.norronix.zjessc.R.dimen.y1293;
        /** Dimension identifier (y1294). */
        public static final int	y1294 = cn.com.norronix.zjessc.R.dimen.y1294;
        /** Dimension identifier (y1295). */
        public static final int	y1295 = cn.com.norronix.zjessc.R.dimen.y1295;
        /** Dimension identifier (y1296). */
        public static final int	y1296 = cn.com.norronix.zjessc.R.dimen.y1296;
        /** Dimension identifier (y1297). */
        public static final int	y1297 = cn.com.norronix.zjessc.R.dimen.y1297;
        /** Dimension identifier (y1298). */
        public static final int	y1298 = cn.com.norronix.zjessc.R.dimen.y1298;
        /** Dimension identifier (y1299). */
        public static final int	y1299 = cn.com.norronix.zjessc.R.dimen.y1299;
        /** Dimension identifier (y1300). */
        public static final int	y1300 = cn.com.norronix.zjessc.R.dimen.y1300;
        /** Dimension identifier (y1301). */
        public static final int	y1301 = cn.com.norronix.zjessc.R.dimen.y1301;
        /** Dimension identifier (y1302). */
        public static final int	y1302 = cn.com.norronix.zjessc.R.dimen.y1302;
        /** Dimension identifier (y1303). */
        public static final int	y1303 = cn.com.norronix.zjessc.R.dimen.y1303;
        /** Dimension identifier (y1304). */
        public static final int	y1304 = cn.com.norronix.zjessc.R.dimen.y1304;
        /** Dimension identifier (y1305). */
        public static final int	y1305 = cn.com.norronix.zjessc.R.dimen.y1305;
        /** Dimension identifier (y1306). */
        public static final int	y1306 = cn.com.norronix.zjessc.R.dimen.y1306;
        /** Dimension identifier (y1307). */
        public static final int	y1307 = cn.com.norronix.zjessc.R.dimen.y1307;
        /** Dimension identifier (y1308). */
        public static final int	y1308 = cn.com.norronix.zjessc.R.dimen.y1308;
        /** Dimension identifier (y1309). */
        public static final int	y1309 = cn.com.norronix.zjessc.R.dimen.y1309;
        /** Dimension identifier (y1310). */
        public static final int	y1310 = cn.com.norronix.zjessc.R.dimen.y1310;
        /** Dimension identifier (y1311). */
        public static final int	y1311 = cn.com.norronix.zjessc.R.dimen.y1311;
        /** Dimension identifier (y1312). */
        public static final int	y1312 = cn.com.norronix.zjessc.R.dimen.y1312;
        /** Dimension identifier (y1313). */
        public static final int	y1313 = cn.com.norronix.zjessc.R.dimen.y1313;
        /** Dimension identifier (y1314). */
        public static final int	y1314 = cn.com.norronix.zjessc.R.dimen.y1314;
        /** Dimension identifier (y1315). */
        public static final int	y1315 = cn.com.norronix.zjessc.R.dimen.y1315;
        /** Dimension identifier (y1316). */
        public static final int	y1316 = cn.com.norronix.zjessc.R.dimen.y1316;
        /** Dimension identifier (y1317). */
        public static final int	y1317 = cn.com.norronix.zjessc.R.dimen.y1317;
        /** Dimension identifier (y1318). */
        public static final int	y1318 = cn.com.norronix.zjessc.R.dimen.y1318;
        /** Dimension identifier (y1319). */
        public static final int	y1319 = cn.com.norronix.zjessc.R.dimen.y1319;
        /** Dimension identifier (y1320). */
        public static final int	y1320 = cn.com.norronix.zjessc.R.dimen.y1320;
        /** Dimension identifier (y1321). */
        public static final int	y1321 = cn.com.norronix.zjessc.R.dimen.y1321;
        /** Dimension identifier (y1322). */
        public static final int	y1322 = cn.com.norronix.zjessc.R.dimen.y1322;
        /** Dimension identifier (y1323). */
        public static final int	y1323 = cn.com.norronix.zjessc.R.dimen.y1323;
        /** Dimension identifier (y1324). */
        public static final int	y1324 = cn.com.norronix.zjessc.R.dimen.y1324;
        /** Dimension identifier (y1325). */
        public static final int	y1325 = cn.com.norronix.zjessc.R.dimen.y1325;
        /** Dimension identifier (y1326). */
        public static final int	y1326 = cn.com.norronix.zjessc.R.dimen.y1326;
        /** Dimension identifier (y1327). */
        public static final int	y1327 = cn.com.norronix.zjessc.R.dimen.y1327;
        /** Dimension identifier (y1328). */
        public static final int	y1328 = cn.com.norronix.zjessc.R.dimen.y1328;
        /** Dimension identifier (y1329). */
        public static final int	y1329 = cn.com.norronix.zjessc.R.dimen.y1329;
        /** Dimension identifier (y1330). */
        public static final int	y1330 = cn.com.norronix.zjessc.R.dimen.y1330;
        /** Dimension identifier (y1331). */
        public static final int	y1331 = cn.com.norronix.zjessc.R.dimen.y1331;
        /** Dimension identifier (y1332). */
        public static final int	y1332 = cn.com.norronix.zjessc.R.dimen.y1332;
        /** Dimension identifier (y1333). */
        public static final int	y1333 = cn.com.norronix.zjessc.R.dimen.y1333;
        /** Dimension identifier (y1334). */
        public static final int	y1334 = cn.com.norronix.zjessc.R.dimen.y1334;
    }

    public static final class color {
        public static final int white = cn.com.norronix.zjessc.R.color.white;
        public static final int red = cn.com.norronix.zjessc.R.color.red;
        public static final int yellow = cn.com.norronix.zjessc.R.color.yellow;
        public static final int green = cn.com.norronix.zjessc.R.color.green;
        public static final int gray = cn.com.norronix.zjessc.R.color.gray;
        public static final int gray_c = cn.com.norronix.zjessc.R.color.gray_c;
        public static final int green_grad = cn.com.norronix.zjessc.R.color.green_grad;
        public static final int green_grad2 = cn.com.norronix.zjessc.R.color.green_grad2;

        public static final int theme_backgroud = cn.com.norronix.zjessc.R.color.theme_backgroud;
        public static final int transparent_white = cn.com.norronix.zjessc.R.color.transparent_white;
        public static final int moneyColor = cn.com.norronix.zjessc.R.color.moneyColor;
        public static final int insurance_color = cn.com.norronix.zjessc.R.color.insurance_color;
        public static final int edit_hint_color = cn.com.norronix.zjessc.R.color.edit_hint_color;

        /**
         * 顶部title背景颜色
         */
        public static final int titleColor = cn.com.norronix.zjessc.R.color.titleColor;
        public static final int green_light = cn.com.norronix.zjessc.R.color.green_light;
        public static final int light_gray = cn.com.norronix.zjessc.R.color.light_gray;
        public static final int rea_light = cn.com.norronix.zjessc.R.color.rea_light;
        public static final int light_red = cn.com.norronix.zjessc.R.color.light_red;
        public static final int orange_f6 = cn.com.norronix.zjessc.R.color.orange_f6;
        public static final int lineColor = cn.com.norronix.zjessc.R.color.lineColor;
        public static final int mainColor = cn.com.norronix.zjessc.R.color.mainColor;
        public static final int explainColor = cn.com.norronix.zjessc.R.color.explainColor;
        public static final int defaultLebelColor = cn.com.norronix.zjessc.R.color.defaultLebelColor;
        public static final int selectedLebelColor = cn.com.norronix.zjessc.R.color.selectedLebelColor;
        public static final int defaultDotColor = cn.com.norronix.zjessc.R.color.defaultDotColor;
        public static final int selectedDotColor = cn.com.norronix.zjessc.R.color.selectedDotColor;
        //正文颜色
        public static final int mainTextColor = cn.com.norronix.zjessc.R.color.mainTextColor;
        //导入字段颜色
        public static final int importColor = cn.com.norronix.zjessc.R.color.importColor;
        //标签名颜色
        public static final int lableColor = cn.com.norronix.zjessc.R.color.lableColor;
        public static final int rightTitleColor = cn.com.norronix.zjessc.R.color.rightTitleColor;
        public static final int forwardColor = cn.com.norronix.zjessc.R.color.forwardColor;
        public static final int hintColor = cn.com.norronix.zjessc.R.color.hintColor;
        public static final int line_dark_Color = cn.com.norronix.zjessc.R.color.line_dark_Color;
        public static final int halfBlackColor = cn.com.norronix.zjessc.R.color.halfBlackColor;

        public static final int genderselect = cn.com.norronix.zjessc.R.color.genderselect;
        public static final int genderunselect = cn.com.norronix.zjessc.R.color.genderunselect;

        public static final int gray_light = cn.com.norronix.zjessc.R.color.gray_light;
        public static final int question_ensure_pre = cn.com.norronix.zjessc.R.color.question_ensure_pre;
        public static final int question_ensure_nor = cn.com.norronix.zjessc.R.color.question_ensure_nor;

        public static final int purple_82 = cn.com.norronix.zjessc.R.color.purple_82;
        public static final int purple_55 = cn.com.norronix.zjessc.R.color.purple_55;

        public static final int report_state_1 = cn.com.norronix.zjessc.R.color.report_state_1;
        public static final int report_state_2 = cn.com.norronix.zjessc.R.color.report_state_2;
        public static final int report_state_3 = cn.com.norronix.zjessc.R.color.report_state_3;

        public static final int color_ff5757 = cn.com.norronix.zjessc.R.color.color_ff5757;
        public static final int color_fdf9e8 = cn.com.norronix.zjessc.R.color.color_fdf9e8;
        public static final int color_gray = cn.com.norronix.zjessc.R.color.color_gray;
        public static final int color_tint = cn.com.norronix.zjessc.R.color.color_tint;


        public static final int main_btn_pressed = cn.com.norronix.zjessc.R.color.main_btn_pressed;
        public static final int main_btn_default = cn.com.norronix.zjessc.R.color.main_btn_default;
        public static final int main_btn_pressed_yellow = cn.com.norronix.zjessc.R.color.main_btn_pressed_yellow;
        public static final int main_btn_default_yellow = cn.com.norronix.zjessc.R.color.main_btn_default_yellow;
        public static final int style_window_background = cn.com.norronix.zjessc.R.color.style_window_background;

        public static final int dim_foreground_disabled_material_dark = cn.com.norronix.zjessc.R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light = cn.com.norronix.zjessc.R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark = cn.com.norronix.zjessc.R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light = cn.com.norronix.zjessc.R.color.dim_foreground_material_light;
        public static final int foreground_material_dark = cn.com.norronix.zjessc.R.color.foreground_material_dark;
        public static final int foreground_material_light = cn.com.norronix.zjessc.R.color.foreground_material_light;
        public static final int highlighted_text_material_dark = cn.com.norronix.zjessc.R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light = cn.com.norronix.zjessc.R.color.highlighted_text_material_light;
        public static final int notification_action_color_filter = cn.com.norronix.zjessc.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = cn.com.norronix.zjessc.R.color.notification_icon_bg_color;
        public static final int ripple_material_dark = cn.com.norronix.zjessc.R.color.ripple_material_dark;
        public static final int ripple_material_light = cn.com.norronix.zjessc.R.color.ripple_material_light;
        public static final int secondary_text_default_material_light = cn.com.norronix.zjessc.R.color.secondary_text_default_material_light;
        public static final int secondary_text_default_material_dark = cn.com.norronix.zjessc.R.color.secondary_text_default_material_dark;
        public static final int primary = cn.com.norronix.zjessc.R.color.primary;
        public static final int primary_dark = cn.com.norronix.zjessc.R.color.primary_dark;
        public static final int primary_dark_material_dark = cn.com.norronix.zjessc.R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = cn.com.norronix.zjessc.R.color.primary_dark_material_light;
        public static final int primary_material_dark = cn.com.norronix.zjessc.R.color.primary_material_dark;
        public static final int primary_material_light = cn.com.norronix.zjessc.R.color.primary_material_light;
        public static final int material_grey_100 = cn.com.norronix.zjessc.R.color.material_grey_100;
        public static final int material_blue_grey_800 = cn.com.norronix.zjessc.R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = cn.com.norronix.zjessc.R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = cn.com.norronix.zjessc.R.color.material_blue_grey_950;
        public static final int material_deep_teal_200 = cn.com.norronix.zjessc.R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = cn.com.norronix.zjessc.R.color.material_deep_teal_500;
        public static final int material_grey_50 = cn.com.norronix.zjessc.R.color.material_grey_50;
        public static final int material_grey_300 = cn.com.norronix.zjessc.R.color.material_grey_300;
        public static final int material_grey_600 = cn.com.norronix.zjessc.R.color.material_grey_600;
        public static final int material_grey_800 = cn.com.norronix.zjessc.R.color.material_grey_800;
        public static final int material_grey_850 = cn.com.norronix.zjessc.R.color.material_grey_850;
        public static final int material_grey_900 = cn.com.norronix.zjessc.R.color.material_grey_900;
        public static final int primary_text_default_material_dark = cn.com.norronix.zjessc.R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = cn.com.norronix.zjessc.R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = cn.com.norronix.zjessc.R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = cn.com.norronix.zjessc.R.color.primary_text_disabled_material_light;
        public static final int secondary_text_disabled_material_light = cn.com.norronix.zjessc.R.color.secondary_text_disabled_material_light;
        public static final int secondary_text_disabled_material_dark = cn.com.norronix.zjessc.R.color.secondary_text_disabled_material_dark;
        public static final int trans = cn.com.norronix.zjessc.R.color.trans;
        public static final int qrscan_blue = cn.com.norronix.zjessc.R.color.qrscan_blue;
        public static final int transparentwhite = cn.com.norronix.zjessc.R.color.transparentwhite;
        public static final int symt_text_color = cn.com.norronix.zjessc.R.color.symt_text_color;

        public static final int transparent = cn.com.norronix.zjessc.R.color.transparent;

        public static final int viewfinder_mask = cn.com.norronix.zjessc.R.color.viewfinder_mask;
        public static final int result_view = cn.com.norronix.zjessc.R.color.result_view;
        public static final int possible_result_points = cn.com.norronix.zjessc.R.color.possible_result_points;

        public static final int color_gray_6 = cn.com.norronix.zjessc.R.color.color_gray_6;

        public static final int expand_list_divider = cn.com.norronix.zjessc.R.color.expand_list_divider;
        public static final int health_chart_bg = cn.com.norronix.zjessc.R.color.health_chart_bg;
        public static final int health_bar_start = cn.com.norronix.zjessc.R.color.health_bar_start;
        public static final int health_chart_unin_bg = cn.com.norronix.zjessc.R.color.health_chart_unin_bg;
        public static final int health_bar_end = cn.com.norronix.zjessc.R.color.health_bar_end;
        public static final int health_target_bg = cn.com.norronix.zjessc.R.color.health_target_bg;
        public static final int light_gray3 = cn.com.norronix.zjessc.R.color.light_gray3;
        public static final int light_gray4 = cn.com.norronix.zjessc.R.color.light_gray4;
        public static final int color_green = cn.com.norronix.zjessc.R.color.color_green;

        public static final int health_point_color = cn.com.norronix.zjessc.R.color.health_point_color;
        public static final int health_target_85 = cn.com.norronix.zjessc.R.color.health_target_85;
        public static final int health_target_color = cn.com.norronix.zjessc.R.color.health_target_color;

        public static final int color_ff662a = cn.com.norronix.zjessc.R.color.color_ff662a;

        public static final int pickerview_timebtn_nor = cn.com.norronix.zjessc.R.color.pickerview_timebtn_nor;
        public static final int pickerview_topbar_title = cn.com.norronix.zjessc.R.color.pickerview_topbar_title;
        public static final int pickerview_bg_topbar = cn.com.norronix.zjessc.R.color.pickerview_bg_topbar;
        public static final int pickerview_timebtn_pre = cn.com.norronix.zjessc.R.color.pickerview_timebtn_pre;
        public static final int pickerview_wheelview_textcolor_divider = cn.com.norronix.zjessc.R.color.pickerview_wheelview_textcolor_divider;
        public static final int pickerview_wheelview_textcolor_out = cn.com.norronix.zjessc.R.color.pickerview_wheelview_textcolor_out;
        public static final int pickerview_wheelview_textcolor_center = cn.com.norronix.zjessc.R.color.pickerview_wheelview_textcolor_center;

        public static final int switch_thumb_disabled_material_dark = cn.com.norronix.zjessc.R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = cn.com.norronix.zjessc.R.color.switch_thumb_disabled_material_light;

        public static final int switch_thumb_material_light = cn.com.norronix.zjessc.R.color.switch_thumb_material_light;

        public static final int switch_thumb_material_dark = cn.com.norronix.zjessc.R.color.switch_thumb_material_dark;
        public static final int switch_thumb_normal_material_dark = cn.com.norronix.zjessc.R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = cn.com.norronix.zjessc.R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark = cn.com.norronix.zjessc.R.color.tooltip_background_dark;
        public static final int tooltip_background_light = cn.com.norronix.zjessc.R.color.tooltip_background_light;
    }

    public static final class bool {
        public static final int abc_config_actionMenuItemAllCaps = cn.com.norronix.zjessc.R.bool.abc_config_actionMenuItemAllCaps;
        public static final int abc_action_bar_embed_tabs = cn.com.norronix.zjessc.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = cn.com.norronix.zjessc.R.bool.abc_allow_stacked_button_bar;
    }

    public static final class attr {
        public static final int actionBarDivider = cn.com.norronix.zjessc.R.attr.actionBarDivider;
        public static final int actionBarItemBackground = cn.com.norronix.zjessc.R.attr.actionBarItemBackground;
        public static final int actionBarPopupTheme = cn.com.norronix.zjessc.R.attr.actionBarPopupTheme;
        public static final int actionBarSize = cn.com.norronix.zjessc.R.attr.actionBarSize;
        public static final int actionBarSplitStyle = cn.com.norronix.zjessc.R.attr.actionBarSplitStyle;
        public static final int actionBarStyle = cn.com.norronix.zjessc.R.attr.actionBarStyle;
        public static final int actionBarTabBarStyle = cn.com.norronix.zjessc.R.attr.actionBarTabBarStyle;
        public static final int actionBarTabStyle = cn.com.norronix.zjessc.R.attr.actionBarTabStyle;
        public static final int actionBarTabTextStyle = cn.com.norronix.zjessc.R.attr.actionBarTabTextStyle;
        public static final int actionBarTheme = cn.com.norronix.zjessc.R.attr.actionBarTheme;
        public static final int actionBarWidgetTheme = cn.com.norronix.zjessc.R.attr.actionBarWidgetTheme;
        public static final int actionButtonStyle = cn.com.norronix.zjessc.R.attr.actionButtonStyle;
        public static final int actionDropDownStyle = cn.com.norronix.zjessc.R.attr.actionDropDownStyle;
        public static final int actionLayout = cn.com.norronix.zjessc.R.attr.actionLayout;
        public static final int actionMenuTextAppearance = cn.com.norronix.zjessc.R.attr.actionMenuTextAppearance;
        public static final int actionMenuTextColor = cn.com.norronix.zjessc.R.attr.actionMenuTextColor;
        public static final int actionModeBackground = cn.com.norronix.zjessc.R.attr.actionModeBackground;
        public static final int actionModeCloseButtonStyle = cn.com.norronix.zjessc.R.attr.actionModeCloseButtonStyle;
        public static final int actionModeCloseDrawable = cn.com.norronix.zjessc.R.attr.actionModeCloseDrawable;
        public static final int actionModeCopyDrawable = cn.com.norronix.zjessc.R.attr.actionModeCopyDrawable;
        public static final int actionModeCutDrawable = cn.com.norronix.zjessc.R.attr.actionModeCutDrawable;
        public static final int actionModeFindDrawable = cn.com.norronix.zjessc.R.attr.actionModeFindDrawable;
        public static final int actionModePasteDrawable = cn.com.norronix.zjessc.R.attr.actionModePasteDrawable;
        public static final int actionModePopupWindowStyle = cn.com.norronix.zjessc.R.attr.actionModePopupWindowStyle;
        public static final int actionModeSelectAllDrawable = cn.com.norronix.zjessc.R.attr.actionModeSelectAllDrawable;
        public static final int actionModeShareDrawable = cn.com.norronix.zjessc.R.attr.actionModeShareDrawable;
        public static final int actionModeSplitBackground = cn.com.norronix.zjessc.R.attr.actionModeSplitBackground;
        public static final int actionModeStyle = cn.com.norronix.zjessc.R.attr.actionModeStyle;
        public static final int actionModeWebSearchDrawable = cn.com.norronix.zjessc.R.attr.actionModeWebSearchDrawable;
        public static final int actionOverflowButtonStyle = cn.com.norronix.zjessc.R.attr.actionOverflowButtonStyle;
        public static final int actionOverflowMenuStyle = cn.com.norronix.zjessc.R.attr.actionOverflowMenuStyle;
        public static final int actionProviderClass = cn.com.norronix.zjessc.R.attr.actionProviderClass;
        public static final int actionViewClass = cn.com.norronix.zjessc.R.attr.actionViewClass;
        public static final int activityChooserViewStyle = cn.com.norronix.zjessc.R.attr.activityChooserViewStyle;
        public static final int alertDialogButtonGroupStyle = cn.com.norronix.zjessc.R.attr.alertDialogButtonGroupStyle;
        public static final int alertDialogCenterButtons = cn.com.norronix.zjessc.R.attr.alertDialogCenterButtons;
        public static final int alertDialogStyle = cn.com.norronix.zjessc.R.attr.alertDialogStyle;
        public static final int alertDialogTheme = cn.com.norronix.zjessc.R.attr.alertDialogTheme;
        public static final int allowStacking = cn.com.norronix.zjessc.R.attr.allowStacking;
        public static final int alpha = cn.com.norronix.zjessc.R.attr.alpha;
        public static final int alphabeticModifiers = cn.com.norronix.zjessc.R.attr.alphabeticModifiers;
        public static final int arrowHeadLength = cn.com.norronix.zjessc.R.attr.arrowHeadLength;
        public static final int arrowShaftLength = cn.com.norronix.zjessc.R.attr.arrowShaftLength;
        public static final int autoCompleteTextViewStyle = cn.com.norronix.zjessc.R.attr.autoCompleteTextViewStyle;
        public static final int autoSizeMaxTextSize = cn.com.norronix.zjessc.R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize = cn.com.norronix.zjessc.R.attr.autoSizeMinTextSize;
        public static final int autoSizePresetSizes = cn.com.norronix.zjessc.R.attr.autoSizePresetSizes;
        public static final int autoSizeStepGranularity = cn.com.norronix.zjessc.R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType = cn.com.norronix.zjessc.R.attr.autoSizeTextType;
        public static final int background = cn.com.norronix.zjessc.R.attr.background;
        public static final int backgroundSplit = cn.com.norronix.zjessc.R.attr.backgroundSplit;
        public static final int backgroundStacked = cn.com.norronix.zjessc.R.attr.backgroundStacked;
        public static final int backgroundTint = cn.com.norronix.zjessc.R.attr.backgroundTint;
        public static final int backgroundTintMode = cn.com.norronix.zjessc.R.attr.backgroundTintMode;
        public static final int barLength = cn.com.norronix.zjessc.R.attr.barLength;
        public static final int borderlessButtonStyle = cn.com.norronix.zjessc.R.attr.borderlessButtonStyle;
        public static final int buttonBarButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarButtonStyle;
        public static final int buttonBarNegativeButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarNegativeButtonStyle;
        public static final int buttonBarNeutralButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarNeutralButtonStyle;
        public static final int buttonBarPositiveButtonStyle = cn.com.norronix.zjessc.R.attr.buttonBarPositiveButtonStyle;
        public static final int buttonBarStyle = cn.com.norronix.zjessc.R.attr.buttonBarStyle;
        public static final int buttonGravity = cn.com.norronix.zjessc.R.attr.buttonGravity;
        public static final int buttonIconDimen = cn.com.norronix.zjessc.R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout = cn.com.norronix.zjessc.R.attr.buttonPanelSideLayout;
        public static final int buttonStyle = cn.com.norronix.zjessc.R.attr.buttonStyle;
        public static final int buttonStyleSmall = cn.com.norronix.zjessc.R.attr.buttonStyleSmall;
        public static final int buttonTint = cn.com.norronix.zjessc.R.attr.buttonTint;
        public static final int buttonTintMode = cn.com.norronix.zjessc.R.attr.buttonTintMode;
        public static final int checkboxStyle = cn.com.norronix.zjessc.R.attr.checkboxStyle;
        public static final int checkedTextViewStyle = cn.com.norronix.zjessc.R.attr.checkedTextViewStyle;
        public static final int closeIcon = cn.com.norronix.zjessc.R.attr.closeIcon;
        public static final int closeItemLayout = cn.com.norronix.zjessc.R.attr.closeItemLayout;
        public static final int collapseContentDescription = cn.com.norronix.zjessc.R.attr.collapseContentDescription;
        public static final int collapseIcon = cn.com.norronix.zjessc.R.attr.collapseIcon;
        public static final int color = cn.com.norronix.zjessc.R.attr.color;
        public static final int colorAccent = cn.com.norronix.zjessc.R.attr.colorAccent;
        public static final int colorBackgroundFloating = cn.com.norronix.zjessc.R.attr.colorBackgroundFloating;
        public static final int colorButtonNormal = cn.com.norronix.zjessc.R.attr.colorButtonNormal;


        public static final int colorControlActivated = cn.com.norronix.zjessc.R.attr.colorControlActivated;

        public static final int colorControlHighlight = cn.com.norronix.zjessc.R.attr.colorControlHighlight;

        public static final int colorControlNormal = cn.com.norronix.zjessc.R.attr.colorControlNormal;

        public static final int colorError = cn.com.norronix.zjessc.R.attr.colorError;

        public static final int colorPrimary = cn.com.norronix.zjessc.R.attr.colorPrimary;

        public static final int colorPrimaryDark = cn.com.norronix.zjessc.R.attr.colorPrimaryDark;

        public static final int colorSwitchThumbNormal = cn.com.norronix.zjessc.R.attr.colorSwitchThumbNormal;

        public static final int commitIcon = cn.com.norronix.zjessc.R.attr.commitIcon;

        public static final int contentDescription = cn.com.norronix.zjessc.R.attr.contentDescription;

        public static final int contentInsetEnd = cn.com.norronix.zjessc.R.attr.contentInsetEnd;

        public static final int contentInsetEndWithActions = cn.com.norronix.zjessc.R.attr.contentInsetEndWithActions;

        public static final int contentInsetLeft = cn.com.norronix.zjessc.R.attr.contentInsetLeft;

        public static final int contentInsetRight = cn.com.norronix.zjessc.R.attr.contentInsetRight;

        public static final int contentInsetStart = cn.com.norronix.zjessc.R.attr.contentInsetStart;

        public static final int contentInsetStartWithNavigation = cn.com.norronix.zjessc.R.attr.contentInsetStartWithNavigation;

        public static final int controlBackground = cn.com.norronix.zjessc.R.attr.controlBackground;

        public static final int coordinatorLayoutStyle = cn.com.norronix.zjessc.R.attr.coordinatorLayoutStyle;

        public static final int customNavigationLayout = cn.com.norronix.zjessc.R.attr.customNavigationLayout;

        public static final int defaultQueryHint = cn.com.norronix.zjessc.R.attr.defaultQueryHint;

        public static final int dialogPreferredPadding = cn.com.norronix.zjessc.R.attr.dialogPreferredPadding;

        public static final int dialogTheme = cn.com.norronix.zjessc.R.attr.dialogTheme;

        public static final int displayOptions = cn.com.norronix.zjessc.R.attr.displayOptions;

        public static final int divider = cn.com.norronix.zjessc.R.attr.divider;

        public static final int dividerHorizontal = cn.com.norronix.zjessc.R.attr.dividerHorizontal;

        public static final int dividerPadding = cn.com.norronix.zjessc.R.attr.dividerPadding;

        public static final int dividerVertical = cn.com.norronix.zjessc.R.attr.dividerVertical;

        public static final int drawableSize = cn.com.norronix.zjessc.R.attr.drawableSize;

        public static final int drawerArrowStyle = cn.com.norronix.zjessc.R.attr.drawerArrowStyle;

        public static final int dropDownListViewStyle = cn.com.norronix.zjessc.R.attr.dropDownListViewStyle;

        public static final int dropdownListPreferredItemHeight = cn.com.norronix.zjessc.R.attr.dropdownListPreferredItemHeight;

        public static final int editTextBackground = cn.com.norronix.zjessc.R.attr.editTextBackground;

        public static final int editTextColor = cn.com.norronix.zjessc.R.attr.editTextColor;

        public static final int editTextStyle = cn.com.norronix.zjessc.R.attr.editTextStyle;

        public static final int elevation = cn.com.norronix.zjessc.R.attr.elevation;

        public static final int expandActivityOverflowButtonDrawable = cn.com.norronix.zjessc.R.attr.expandActivityOverflowButtonDrawable;

        public static final int font = cn.com.norronix.zjessc.R.attr.font;

        public static final int fontFamily = cn.com.norronix.zjessc.R.attr.fontFamily;

        public static final int fontProviderAuthority = cn.com.norronix.zjessc.R.attr.fontProviderAuthority;

        public static final int fontProviderCerts = cn.com.norronix.zjessc.R.attr.fontProviderCerts;

        public static final int fontProviderFetchStrategy = cn.com.norronix.zjessc.R.attr.fontProviderFetchStrategy;

        public static final int fontProviderFetchTimeout = cn.com.norronix.zjessc.R.attr.fontProviderFetchTimeout;

        public static final int fontProviderPackage = cn.com.norronix.zjessc.R.attr.fontProviderPackage;

        public static final int fontProviderQuery = cn.com.norronix.zjessc.R.attr.fontProviderQuery;

        public static final int fontStyle = cn.com.norronix.zjessc.R.attr.fontStyle;

        public static final int fontWeight = cn.com.norronix.zjessc.R.attr.fontWeight;

        public static final int gapBetweenBars = cn.com.norronix.zjessc.R.attr.gapBetweenBars;

        public static final int goIcon = cn.com.norronix.zjessc.R.attr.goIcon;

        public static final int height = cn.com.norronix.zjessc.R.attr.height;

        public static final int hideOnContentScroll = cn.com.norronix.zjessc.R.attr.hideOnContentScroll;

        public static final int homeAsUpIndicator = cn.com.norronix.zjessc.R.attr.homeAsUpIndicator;

        public static final int homeLayout = cn.com.norronix.zjessc.R.attr.homeLayout;

        public static final int icon = cn.com.norronix.zjessc.R.attr.icon;

        public static final int iconTint = cn.com.norronix.zjessc.R.attr.iconTint;

        public static final int iconTintMode = cn.com.norronix.zjessc.R.attr.iconTintMode;

        public static final int iconifiedByDefault = cn.com.norronix.zjessc.R.attr.iconifiedByDefault;

        public static final int imageButtonStyle = cn.com.norronix.zjessc.R.attr.imageButtonStyle;

        public static final int indeterminateProgressStyle = cn.com.norronix.zjessc.R.attr.indeterminateProgressStyle;

        public static final int initialActivityCount = cn.com.norronix.zjessc.R.attr.initialActivityCount;

        public static final int inner_corner_color = cn.com.norronix.zjessc.R.attr.inner_corner_color;

        public static final int inner_corner_length = cn.com.norronix.zjessc.R.attr.inner_corner_length;

        public static final int inner_corner_width = cn.com.norronix.zjessc.R.attr.inner_corner_width;

        public static final int inner_height = cn.com.norronix.zjessc.R.attr.inner_height;

        public static final int inner_margintop = cn.com.norronix.zjessc.R.attr.inner_margintop;

        public static final int inner_scan_bitmap = cn.com.norronix.zjessc.R.attr.inner_scan_bitmap;

        public static final int inner_scan_iscircle = cn.com.norronix.zjessc.R.attr.inner_scan_iscircle;

        public static final int inner_scan_speed = cn.com.norronix.zjessc.R.attr.inner_scan_speed;

        public static final int inner_width = cn.com.norronix.zjessc.R.attr.inner_width;

        public static final int isLightTheme = cn.com.norronix.zjessc.R.attr.isLightTheme;

        public static final int itemPadding = cn.com.norronix.zjessc.R.attr.itemPadding;

        public static final int keylines = cn.com.norronix.zjessc.R.attr.keylines;

        public static final int layout = cn.com.norronix.zjessc.R.attr.layout;

        public static final int layout_anchor = cn.com.norronix.zjessc.R.attr.layout_anchor;

        public static final int layout_anchorGravity = cn.com.norronix.zjessc.R.attr.layout_anchorGravity;

        public static final int layout_behavior = cn.com.norronix.zjessc.R.attr.layout_behavior;

        public static final int layout_dodgeInsetEdges = cn.com.norronix.zjessc.R.attr.layout_dodgeInsetEdges;

        public static final int layout_insetEdge = cn.com.norronix.zjessc.R.attr.layout_insetEdge;

        public static final int layout_keyline = cn.com.norronix.zjessc.R.attr.layout_keyline;

        public static final int listChoiceBackgroundIndicator = cn.com.norronix.zjessc.R.attr.listChoiceBackgroundIndicator;

        public static final int listDividerAlertDialog = cn.com.norronix.zjessc.R.attr.listDividerAlertDialog;

        public static final int listItemLayout = cn.com.norronix.zjessc.R.attr.listItemLayout;

        public static final int listLayout = cn.com.norronix.zjessc.R.attr.listLayout;

        public static final int listMenuViewStyle = cn.com.norronix.zjessc.R.attr.listMenuViewStyle;

        public static final int listPopupWindowStyle = cn.com.norronix.zjessc.R.attr.listPopupWindowStyle;

        public static final int listPreferredItemHeight = cn.com.norronix.zjessc.R.attr.listPreferredItemHeight;

        public static final int listPreferredItemHeightLarge = cn.com.norronix.zjessc.R.attr.listPreferredItemHeightLarge;

        public static final int listPreferredItemHeightSmall = cn.com.norronix.zjessc.R.attr.listPreferredItemHeightSmall;

        public static final int listPreferredItemPaddingLeft = cn.com.norronix.zjessc.R.attr.listPreferredItemPaddingLeft;

        public static final int listPreferredItemPaddingRight = cn.com.norronix.zjessc.R.attr.listPreferredItemPaddingRight;

        public static final int logo = cn.com.norronix.zjessc.R.attr.logo;

        public static final int logoDescription = cn.com.norronix.zjessc.R.attr.logoDescription;

        public static final int maxButtonHeight = cn.com.norronix.zjessc.R.attr.maxButtonHeight;

        public static final int measureWithLargestChild = cn.com.norronix.zjessc.R.attr.measureWithLargestChild;

        public static final int multiChoiceItemLayout = cn.com.norronix.zjessc.R.attr.multiChoiceItemLayout;

        public static final int navigationContentDescription = cn.com.norronix.zjessc.R.attr.navigationContentDescription;

        public static final int navigationIcon = cn.com.norronix.zjessc.R.attr.navigationIcon;

        public static final int navigationMode = cn.com.norronix.zjessc.R.attr.navigationMode;

        public static final int numericModifiers = cn.com.norronix.zjessc.R.attr.numericModifiers;

        public static final int overlapAnchor = cn.com.norronix.zjessc.R.attr.overlapAnchor;

        public static final int paddingBottomNoButtons = cn.com.norronix.zjessc.R.attr.paddingBottomNoButtons;

        public static final int paddingEnd = cn.com.norronix.zjessc.R.attr.paddingEnd;

        public static final int paddingStart = cn.com.norronix.zjessc.R.attr.paddingStart;

        public static final int paddingTopNoTitle = cn.com.norronix.zjessc.R.attr.paddingTopNoTitle;

        public static final int panelBackground = cn.com.norronix.zjessc.R.attr.panelBackground;

        public static final int panelMenuListTheme = cn.com.norronix.zjessc.R.attr.panelMenuListTheme;

        public static final int panelMenuListWidth = cn.com.norronix.zjessc.R.attr.panelMenuListWidth;

        public static final int popupMenuStyle = cn.com.norronix.zjessc.R.attr.popupMenuStyle;

        public static final int popupTheme = cn.com.norronix.zjessc.R.attr.popupTheme;

        public static final int popupWindowStyle = cn.com.norronix.zjessc.R.attr.popupWindowStyle;

        public static final int preserveIconSpacing = cn.com.norronix.zjessc.R.attr.preserveIconSpacing;

        public static final int progressBarPadding = cn.com.norronix.zjessc.R.attr.progressBarPadding;

        public static final int progressBarStyle = cn.com.norronix.zjessc.R.attr.progressBarStyle;

        public static final int queryBackground = cn.com.norronix.zjessc.R.attr.queryBackground;

        public static final int queryHint = cn.com.norronix.zjessc.R.attr.queryHint;

        public static final int radioButtonStyle = cn.com.norronix.zjessc.R.attr.radioButtonStyle;

        public static final int ratingBarStyle = cn.com.norronix.zjessc.R.attr.ratingBarStyle;

        public static final int ratingBarStyleIndicator = cn.com.norronix.zjessc.R.attr.ratingBarStyleIndicator;

        public static final int ratingBarStyleSmall = cn.com.norronix.zjessc.R.attr.ratingBarStyleSmall;

        public static final int searchHintIcon = cn.com.norronix.zjessc.R.attr.searchHintIcon;

        public static final int searchIcon = cn.com.norronix.zjessc.R.attr.searchIcon;

        public static final int searchViewStyle = cn.com.norronix.zjessc.R.attr.searchViewStyle;

        public static final int seekBarStyle = cn.com.norronix.zjessc.R.attr.seekBarStyle;

        public static final int selectableItemBackground = cn.com.norronix.zjessc.R.attr.selectableItemBackground;

        public static final int selectableItemBackgroundBorderless = cn.com.norronix.zjessc.R.attr.selectableItemBackgroundBorderless;

        public static final int showAsAction = cn.com.norronix.zjessc.R.attr.showAsAction;

        public static final int showDividers = cn.com.norronix.zjessc.R.attr.showDividers;

        public static final int showText = cn.com.norronix.zjessc.R.attr.showText;

        public static final int showTitle = cn.com.norronix.zjessc.R.attr.showTitle;

        public static final int singleChoiceItemLayout = cn.com.norronix.zjessc.R.attr.singleChoiceItemLayout;

        public static final int spinBars = cn.com.norronix.zjessc.R.attr.spinBars;

        public static final int spinnerDropDownItemStyle = cn.com.norronix.zjessc.R.attr.spinnerDropDownItemStyle;

        public static final int spinnerStyle = cn.com.norronix.zjessc.R.attr.spinnerStyle;

        public static final int splitTrack = cn.com.norronix.zjessc.R.attr.splitTrack;

        public static final int srcCompat = cn.com.norronix.zjessc.R.attr.srcCompat;

        public static final int state_above_anchor = cn.com.norronix.zjessc.R.attr.state_above_anchor;

        public static final int statusBarBackground = cn.com.norronix.zjessc.R.attr.statusBarBackground;

        public static final int subMenuArrow = cn.com.norronix.zjessc.R.attr.subMenuArrow;

        public static final int submitBackground = cn.com.norronix.zjessc.R.attr.submitBackground;

        public static final int subtitle = cn.com.norronix.zjessc.R.attr.subtitle;

        public static final int subtitleTextAppearance = cn.com.norronix.zjessc.R.attr.subtitleTextAppearance;

        public static final int subtitleTextColor = cn.com.norronix.zjessc.R.attr.subtitleTextColor;

        public static final int subtitleTextStyle = cn.com.norronix.zjessc.R.attr.subtitleTextStyle;

        public static final int suggestionRowLayout = cn.com.norronix.zjessc.R.attr.suggestionRowLayout;

        public static final int switchMinWidth = cn.com.norronix.zjessc.R.attr.switchMinWidth;

        public static final int switchPadding = cn.com.norronix.zjessc.R.attr.switchPadding;

        public static final int switchStyle = cn.com.norronix.zjessc.R.attr.switchStyle;

        public static final int switchTextAppearance = cn.com.norronix.zjessc.R.attr.switchTextAppearance;

        public static final int textAllCaps = cn.com.norronix.zjessc.R.attr.textAllCaps;

        public static final int textAppearanceLargePopupMenu = cn.com.norronix.zjessc.R.attr.textAppearanceLargePopupMenu;

        public static final int textAppearanceListItem = cn.com.norronix.zjessc.R.attr.textAppearanceListItem;

        public static final int textAppearanceListItemSecondary = cn.com.norronix.zjessc.R.attr.textAppearanceListItemSecondary;

        public static final int textAppearanceListItemSmall = cn.com.norronix.zjessc.R.attr.textAppearanceListItemSmall;

        public static final int textAppearancePopupMenuHeader = cn.com.norronix.zjessc.R.attr.textAppearancePopupMenuHeader;

        public static final int textAppearanceSearchResultSubtitle = cn.com.norronix.zjessc.R.attr.textAppearanceSearchResultSubtitle;

        public static final int textAppearanceSearchResultTitle = cn.com.norronix.zjessc.R.attr.textAppearanceSearchResultTitle;

        public static final int textAppearanceSmallPopupMenu = cn.com.norronix.zjessc.R.attr.textAppearanceSmallPopupMenu;

        public static final int textColorAlertDialogListItem = cn.com.norronix.zjessc.R.attr.textColorAlertDialogListItem;

        public static final int textColorSearchUrl = cn.com.norronix.zjessc.R.attr.textColorSearchUrl;

        public static final int theme = cn.com.norronix.zjessc.R.attr.theme;

        public static final int thickness = cn.com.norronix.zjessc.R.attr.thickness;

        public static final int thumbTextPadding = cn.com.norronix.zjessc.R.attr.thumbTextPadding;

        public static final int thumbTint = cn.com.norronix.zjessc.R.attr.thumbTint;

        public static final int thumbTintMode = cn.com.norronix.zjessc.R.attr.thumbTintMode;

        public static final int tickMark = cn.com.norronix.zjessc.R.attr.tickMark;

        public static final int tickMarkTint = cn.com.norronix.zjessc.R.attr.tickMarkTint;

        public static final int tickMarkTintMode = cn.com.norronix.zjessc.R.attr.tickMarkTintMode;

        public static final int tint = cn.com.norronix.zjessc.R.attr.tint;

        public static final int tintMode = cn.com.norronix.zjessc.R.attr.tintMode;

        public static final int title = cn.com.norronix.zjessc.R.attr.title;

        public static final int titleMargin = cn.com.norronix.zjessc.R.attr.titleMargin;

        public static final int titleMarginBottom = cn.com.norronix.zjessc.R.attr.titleMarginBottom;

        public static final int titleMarginEnd = cn.com.norronix.zjessc.R.attr.titleMarginEnd;

        public static final int titleMarginStart = cn.com.norronix.zjessc.R.attr.titleMarginStart;

        public static final int titleMarginTop = cn.com.norronix.zjessc.R.attr.titleMarginTop;

        public static final int titleMargins = cn.com.norronix.zjessc.R.attr.titleMargins;

        public static final int titleTextAppearance = cn.com.norronix.zjessc.R.attr.titleTextAppearance;

        public static final int titleTextColor = cn.com.norronix.zjessc.R.attr.titleTextColor;

        public static final int titleTextStyle = cn.com.norronix.zjessc.R.attr.titleTextStyle;

        public static final int toolbarNavigationButtonStyle = cn.com.norronix.zjessc.R.attr.toolbarNavigationButtonStyle;

        public static final int toolbarStyle = cn.com.norronix.zjessc.R.attr.toolbarStyle;

        public static final int tooltipForegroundColor = cn.com.norronix.zjessc.R.attr.tooltipForegroundColor;

        public static final int tooltipFrameBackground = cn.com.norronix.zjessc.R.attr.tooltipFrameBackground;

        public static final int tooltipText = cn.com.norronix.zjessc.R.attr.tooltipText;

        public static final int track = cn.com.norronix.zjessc.R.attr.track;

        public static final int trackTint = cn.com.norronix.zjessc.R.attr.trackTint;

        public static final int trackTintMode = cn.com.norronix.zjessc.R.attr.trackTintMode;

        public static final int viewInflaterClass = cn.com.norronix.zjessc.R.attr.viewInflaterClass;

        public static final int voiceIcon = cn.com.norronix.zjessc.R.attr.voiceIcon;

        public static final int windowActionBar = cn.com.norronix.zjessc.R.attr.windowActionBar;

        public static final int windowActionBarOverlay = cn.com.norronix.zjessc.R.attr.windowActionBarOverlay;

        public static final int windowActionModeOverlay = cn.com.norronix.zjessc.R.attr.windowActionModeOverlay;

        public static final int windowFixedHeightMajor = cn.com.norronix.zjessc.R.attr.windowFixedHeightMajor;

        public static final int windowFixedHeightMinor = cn.com.norronix.zjessc.R.attr.windowFixedHeightMinor;

        public static final int windowFixedWidthMajor = cn.com.norronix.zjessc.R.attr.windowFixedWidthMajor;

        public static final int windowFixedWidthMinor = cn.com.norronix.zjessc.R.attr.windowFixedWidthMinor;

        public static final int windowMinWidthMajor = cn.com.norronix.zjessc.R.attr.windowMinWidthMajor;

        public static final int windowMinWidthMinor = cn.com.norronix.zjessc.R.attr.windowMinWidthMinor;

        public static final int windowNoTitle = cn.com.norronix.zjessc.R.attr.windowNoTitle;
    }

    public static final class anim {
        public static final int abc_fade_in = cn.com.norronix.zjessc.R.anim.abc_fade_in;

        public static final int abc_fade_out = cn.com.norronix.zjessc.R.anim.abc_fade_out;

        public static final int abc_grow_fade_in_from_bottom = cn.com.norronix.zjessc.R.anim.abc_grow_fade_in_from_bottom;

        public static final int abc_popup_enter = cn.com.norronix.zjessc.R.anim.abc_popup_enter;

        public static final int abc_popup_exit = cn.com.norronix.zjessc.R.anim.abc_popup_exit;

        public static final int abc_shrink_fade_out_from_bottom = cn.com.norronix.zjessc.R.anim.abc_shrink_fade_out_from_bottom;

        public static final int abc_slide_in_bottom = cn.com.norronix.zjessc.R.anim.abc_slide_in_bottom;

        public static final int abc_slide_in_top = cn.com.norronix.zjessc.R.anim.abc_slide_in_top;

        public static final int abc_slide_out_bottom = cn.com.norronix.zjessc.R.anim.abc_slide_out_bottom;

        public static final int abc_slide_out_top = cn.com.norronix.zjessc.R.anim.abc_slide_out_top;

        public static final int abc_tooltip_enter = cn.com.norronix.zjessc.R.anim.abc_tooltip_enter;

        public static final int abc_tooltip_exit = cn.com.norronix.zjessc.R.anim.abc_tooltip_exit;
    }
}
