package com.symevik.kevenflyair;

public final class R {
  /**
   * Holds the animation resource IDs. Each value packs the package byte 0x7f, a type byte (here
   * 0x02) and an entry index, so these IDs are only valid inside this app's resource table.
   */
  public static final class anim {
    public static final int dialog_in_center = 0x7f020029;
    public static final int dialog_in_translate = 0x7f02002a;
    public static final int dialog_out_center = 0x7f02002b;
    public static final int dialog_out_translate = 0x7f02002c;

    /**
     * The private constructor stops anyone creating an instance; the class only holds constants.
     */
    private anim() {}
  }

  /**
   * Holds the array resource IDs. They share the 0x7f package prefix with every other class here,
   * but have their own type byte.
   */
  public static final class array {
    public static final int voicer_cloud_values = 0x7f030008;

    private array() {}
  }

  /**
   * Holds the custom attribute IDs read by the styleable arrays below. Changing any value here
   * breaks the matching entries in R$styleable.WaveProgress and R$styleable.RMultiTextView.
   */
  public static final class attr {
    public static final int antiAlias = 0x7f04002f;
    public static final int bgCircleColor = 0x7f04005d;
    public static final int circleColor = 0x7f0400a8;
    public static final int circleWidth = 0x7f0400aa;
    public static final int darkWaveAnimTime = 0x7f040122;
    public static final int darkWaveColor = 0x7f040123;
    public static final int hint = 0x7f0401c3;
    public static final int hintColor = 0x7f0401c5;
    public static final int hintSize = 0x7f0401c7;
    public static final int lightWaveAnimTime = 0x7f040253;
    public static final int lightWaveColor = 0x7f040254;
    public static final int lightWaveDirect = 0x7f040255;
    public static final int lockWave = 0x7f040269;
    public static final int maxValue = 0x7f0402a5;
    public static final int showLightWave = 0x7f040336;
    public static final int spannableColor = 0x7f040345;
    public static final int spannableEnd = 0x7f040346;
    public static final int spannableEndTwo = 0x7f040347;
    public static final int spannableIndex = 0x7f040348;
    public static final int spannableShowUnderline = 0x7f040349;
    public static final int spannableStart = 0x7f04034a;
    public static final int spannableStartTwo = 0x7f04034b;
    public static final int spannableString = 0x7f04034c;
    public static final int spannableStringTwo = 0x7f04034d;
    public static final int typefaceType = 0x7f040451;
    /**
     * The value 0x7f040454 appears at index 15 of WaveProgress, which is why WaveProgress_value is
     * 15.
     */
    public static final int value = 0x7f040454;
    public static final int valueColor = 0x7f040455;
    public static final int valueSize = 0x7f040456;
    public static final int waveHeight = 0x7f04045f;
    public static final int waveNum = 0x7f040460;

    private attr() {}
  }

  /**
   * Holds the color resource IDs, all with type byte 0x06. The names colorPrimary, colorPrimaryDark
   * and colorAccent follow the usual theme color names.
   */
  public static final class color {
    public static final int black = 0x7f060029;
    public static final int colorAccent = 0x7f060037;
    public static final int colorPrimary = 0x7f060038;
    public static final int colorPrimaryDark = 0x7f060039;
    public static final int content = 0x7f06003a;
    public static final int divider = 0x7f060065;
    public static final int hint = 0x7f06006c;
    public static final int purple_200 = 0x7f06024a;
    public static final int purple_500 = 0x7f06024b;
    public static final int purple_700 = 0x7f06024c;
    public static final int teal_200 = 0x7f06025a;
    public static final int teal_700 = 0x7f06025b;
    public static final int transparent = 0x7f060261;
    public static final int white = 0x7f06026b;

    private color() {}
  }

  /**
   * Holds the dimension resource IDs. The number in each name is not a unit and not a measured size;
   * the actual dimension lives in the resource file.
   */
  public static final class dimen {
    /**
     * Entries are listed by name as strings, so size1 is followed by size10 and size100, not by
     * size2. The ID values follow the same ordering.
     */
    public static final int size1 = 0x7f070233;
    public static final int size10 = 0x7f070234;
    public static final int size100 = 0x7f070235;
    public static final int size101 = 0x7f070236;
    public static final int size102 = 0x7f070237;
    public static final int size103 = 0x7f070238;
    public static final int size104 = 0x7f070239;
    public static final int size105 = 0x7f07023a;
    public static final int size106 = 0x7f07023b;
    public static final int size107 = 0x7f07023c;
    public static final int size108 = 0x7f07023d;
    public static final int size109 = 0x7f07023e;
    public static final int size11 = 0x7f07023f;
    public static final int size110 = 0x7f070240;
    public static final int size111 = 0x7f070241;
    public static final int size112 = 0x7f070242;
    public static final int size113 = 0x7f070243;
    public static final int size114 = 0x7f070244;
    public static final int size115 = 0x7f070245;
    public static final int size116 = 0x7f070246;
    public static final int size117 = 0x7f070247;
    public static final int size118 = 0x7f070248;
    public static final int size119 = 0x7f070249;
    public static final int size12 = 0x7f07024a;
    public static final int size120 = 0x7f07024b;
    public static final int size121 = 0x7f07024c;
    public static final int size122 = 0x7f07024d;
    public static final int size123 = 0x7f07024e;
    public static final int size124 = 0x7f07024f;
    public static final int size125 = 0x7f070250;
    public static final int size126 = 0x7f070251;
    public static final int size127 = 0x7f070252;
    public static final int size128 = 0x7f070253;
    public static final int size129 = 0x7f070254;
    public static final int size13 = 0x7f070255;
    public static final int size130 = 0x7f070256;
    public static final int size131 = 0x7f070257;
    public static final int size132 = 0x7f070258;
    public static final int size133 = 0x7f070259;
    public static final int size134 = 0x7f07025a;
    public static final int size135 = 0x7f07025b;
    public static final int size136 = 0x7f07025c;
    public static final int size137 = 0x7f07025d;
    public static final int size138 = 0x7f07025e;
    public static final int size139 = 0x7f07025f;
    public static final int size14 = 0x7f070260;
    public static final int size140 = 0x7f070261;
    public static final int size141 = 0x7f070262;
    public static final int size142 = 0x7f070263;
    public static final int size143 = 0x7f070264;
    public static final int size144 = 0x7f070265;
    public static final int size145 = 0x7f070266;
    public static final int size146 = 0x7f070267;
    public static final int size147 = 0x7f070268;
    public static final int size148 = 0x7f070269;
    public static final int size149 = 0x7f07026a;
    public static final int size15 = 0x7f07026b;
    public static final int size150 = 0x7f07026c;
    public static final int size151 = 0x7f07026d;
    public static final int size152 = 0x7f07026e;
    public static final int size153 = 0x7f07026f;
    public static final int size154 = 0x7f070270;
    public static final int size155 = 0x7f070271;
    public static final int size156 = 0x7f070272;
    public static final int size157 = 0x7f070273;
    public static final int size158 = 0x7f070274;
    public static final int size159 = 0x7f070275;
    public static final int size16 = 0x7f070276;
    public static final int size160 = 0x7f070277;
    public static final int size161 = 0x7f070278;
    public static final int size162 = 0x7f070279;
    public static final int size163 = 0x7f07027a;
    public static final int size164 = 0x7f07027b;
    public static final int size165 = 0x7f07027c;
    public static final int size166 = 0x7f07027d;
    public static final int size167 = 0x7f07027e;
    public static final int size168 = 0x7f07027f;
    public static final int size169 = 0x7f070280;
    public static final int size17 = 0x7f070281;
    public static final int size170 = 0x7f070282;
    public static final int size171 = 0x7f070283;
    public static final int size172 = 0x7f070284;
    public static final int size173 = 0x7f070285;
    public static final int size174 = 0x7f070286;
    public static final int size175 = 0x7f070287;
    public static final int size176 = 0x7f070288;
    public static final int size177 = 0x7f070289;
    public static final int size178 = 0x7f07028a;
    public static final int size179 = 0x7f07028b;
    public static final int size18 = 0x7f07028c;
    public static final int size180 = 0x7f07028d;
    public static final int size181 = 0x7f07028e;
    public static final int size182 = 0x7f07028f;
    public static final int size183 = 0x7f070290;
    public static final int size184 = 0x7f070291;
    public static final int size185 = 0x7f070292;
    public static final int size186 = 0x7f070293;
    public static final int size187 = 0x7f070294;
    public static final int size188 = 0x7f070295;
    public static final int size189 = 0x7f070296;
    public static final int size19 = 0x7f070297;
    public static final int size190 = 0x7f070298;
    public static final int size191 = 0x7f070299;
    public static final int size192 = 0x7f07029a;
    public static final int size193 = 0x7f07029b;
    public static final int size194 = 0x7f07029c;
    public static final int size195 = 0x7f07029d;
    public static final int size196 = 0x7f07029e;
    public static final int size197 = 0x7f07029f;
    public static final int size198 = 0x7f0702a0;
    public static final int size199 = 0x7f0702a1;
    public static final int size2 = 0x7f0702a2;
    public static final int size20 = 0x7f0702a3;
    public static final int size200 = 0x7f0702a4;
    public static final int size201 = 0x7f0702a5;
    public static final int size202 = 0x7f0702a6;
    public static final int size203 = 0x7f0702a7;
    public static final int size204 = 0x7f0702a8;
    public static final int size205 = 0x7f0702a9;
    public static final int size206 = 0x7f0702aa;
    public static final int size207 = 0x7f0702ab;
    public static final int size208 = 0x7f0702ac;
    public static final int size209 = 0x7f0702ad;
    public static final int size21 = 0x7f0702ae;
    public static final int size210 = 0x7f0702af;
    public static final int size211 = 0x7f0702b0;
    public static final int size212 = 0x7f0702b1;
    public static final int size213 = 0x7f0702b2;
    public static final int size214 = 0x7f0702b3;
    public static final int size215 = 0x7f0702b4;
    public static final int size216 = 0x7f0702b5;
    public static final int size217 = 0x7f0702b6;
    public static final int size218 = 0x7f0702b7;
    public static final int size219 = 0x7f0702b8;
    public static final int size22 = 0x7f0702b9;
    public static final int size220 = 0x7f0702ba;
    public static final int size221 = 0x7f0702bb;
    public static final int size222 = 0x7f0702bc;
    public static final int size223 = 0x7f0702bd;
    public static final int size224 = 0x7f0702be;
    public static final int size225 = 0x7f0702bf;
    public static final int size226 = 0x7f0702c0;
    public static final int size227 = 0x7f0702c1;
    public static final int size228 = 0x7f0702c2;
    public static final int size229 = 0x7f0702c3;
    public static final int size23 = 0x7f0702c4;
    public static final int size230 = 0x7f0702c5;
    public static final int size231 = 0x7f0702c6;
    public static final int size232 = 0x7f0702c7;
    public static final int size233 = 0x7f0702c8;
    public static final int size234 = 0x7f0702c9;
    public static final int size235 = 0x7f0702ca;
    public static final int size236 = 0x7f0702cb;
    public static final int size237 = 0x7f0702cc;
    public static final int size238 = 0x7f0702cd;
    public static final int size239 = 0x7f0702ce;
    public static final int size24 = 0x7f0702cf;
    public static final int size240 = 0x7f0702d0;
    public static final int size241 = 0x7f0702d1;
    public static final int size242 = 0x7f0702d2;
    public static final int size243 = 0x7f0702d3;
    public static final int size244 = 0x7f0702d4;
    public static final int size245 = 0x7f0702d5;
    public static final int size246 = 0x7f0702d6;
    public static final int size247 = 0x7f0702d7;
    public static final int size248 = 0x7f0702d8;
    public static final int size249 = 0x7f0702d9;
    public static final int size25 = 0x7f0702da;
    public static final int size250 = 0x7f0702db;
    public static final int size251 = 0x7f0702dc;
    public static final int size252 = 0x7f0702dd;
    public static final int size253 = 0x7f0702de;
    public static final int size254 = 0x7f0702df;
    public static final int size255 = 0x7f0702e0;
    public static final int size256 = 0x7f0702e1;
    public static final int size257 = 0x7f0702e2;
    public static final int size258 = 0x7f0702e3;
    public static final int size259 = 0x7f0702e4;
    public static final int size26 = 0x7f0702e5;
    public static final int size260 = 0x7f0702e6;
    public static final int size261 = 0x7f0702e7;
    public static final int size262 = 0x7f0702e8;
    public static final int size263 = 0x7f0702e9;
    public static final int size264 = 0x7f0702ea;
    public static final int size265 = 0x7f0702eb;
    public static final int size266 = 0x7f0702ec;
    public static final int size267 = 0x7f0702ed;
    public static final int size268 = 0x7f0702ee;
    public static final int size269 = 0x7f0702ef;
    public static final int size27 = 0x7f0702f0;
    public static final int size270 = 0x7f0702f1;
    public static final int size271 = 0x7f0702f2;
    public static final int size272 = 0x7f0702f3;
    public static final int size273 = 0x7f0702f4;
    public static final int size274 = 0x7f0702f5;
    public static final int size275 = 0x7f0702f6;
    public static final int size276 = 0x7f0702f7;
    public static final int size277 = 0x7f0702f8;
    public static final int size278 = 0x7f0702f9;
    public static final int size279 = 0x7f0702fa;
    public static final int size28 = 0x7f0702fb;
    public static final int size280 = 0x7f0702fc;
    public static final int size281 = 0x7f0702fd;
    public static final int size282 = 0x7f0702fe;
    public static final int size283 = 0x7f0702ff;
    public static final int size284 = 0x7f070300;
    public static final int size285 = 0x7f070301;
    public static final int size286 = 0x7f070302;
    public static final int size287 = 0x7f070303;
    public static final int size288 = 0x7f070304;
    public static final int size289 = 0x7f070305;
    public static final int size29 = 0x7f070306;
    public static final int size290 = 0x7f070307;
    public static final int size291 = 0x7f070308;
    public static final int size292 = 0x7f070309;
    public static final int size293 = 0x7f07030a;
    public static final int size294 = 0x7f07030b;
    public static final int size295 = 0x7f07030c;
    public static final int size296 = 0x7f07030d;
    public static final int size297 = 0x7f07030e;
    public static final int size298 = 0x7f07030f;
    public static final int size299 = 0x7f070310;
    public static final int size3 = 0x7f070311;
    public static final int size30 = 0x7f070312;
    public static final int size300 = 0x7f070313;
    public static final int size301 = 0x7f070314;
    public static final int size302 = 0x7f070315;
    public static final int size303 = 0x7f070316;
    public static final int size304 = 0x7f070317;
    public static final int size305 = 0x7f070318;
    public static final int size306 = 0x7f070319;
    public static final int size307 = 0x7f07031a;
    public static final int size308 = 0x7f07031b;
    public static final int size309 = 0x7f07031c;
    public static final int size31 = 0x7f07031d;
    public static final int size310 = 0x7f07031e;
    public static final int size311 = 0x7f07031f;
    public static final int size312 = 0x7f070320;
    public static final int size313 = 0x7f070321;
    public static final int size314 = 0x7f070322;
    public static final int size315 = 0x7f070323;
    public static final int size316 = 0x7f070324;
    public static final int size317 = 0x7f070325;
    public static final int size318 = 0x7f070326;
    public static final int size319 = 0x7f070327;
    public static final int size32 = 0x7f070328;
    public static final int size320 = 0x7f070329;
    public static final int size321 = 0x7f07032a;
    public static final int size322 = 0x7f07032b;
    public static final int size323 = 0x7f07032c;
    public static final int size324 = 0x7f07032d;
    public static final int size325 = 0x7f07032e;
    public static final int size326 = 0x7f07032f;
    public static final int size327 = 0x7f070330;
    public static final int size328 = 0x7f070331;
    public static final int size329 = 0x7f070332;
    public static final int size33 = 0x7f070333;
    public static final int size330 = 0x7f070334;
    public static final int size331 = 0x7f070335;
    public static final int size332 = 0x7f070336;
    public static final int size333 = 0x7f070337;
    public static final int size334 = 0x7f070338;
    public static final int size335 = 0x7f070339;
    public static final int size336 = 0x7f07033a;
    public static final int size337 = 0x7f07033b;
    public static final int size338 = 0x7f07033c;
    public static final int size339 = 0x7f07033d;
    public static final int size34 = 0x7f07033e;
    public static final int size340 = 0x7f07033f;
    public static final int size341 = 0x7f070340;
    public static final int size342 = 0x7f070341;
    public static final int size343 = 0x7f070342;
    public static final int size344 = 0x7f070343;
    public static final int size345 = 0x7f070344;
    public static final int size346 = 0x7f070345;
    public static final int size347 = 0x7f070346;
    public static final int size348 = 0x7f070347;
    public static final int size349 = 0x7f070348;
    public static final int size35 = 0x7f070349;
    public static final int size350 = 0x7f07034a;
    public static final int size351 = 0x7f07034b;
    public static final int size352 = 0x7f07034c;
    public static final int size353 = 0x7f07034d;
    public static final int size354 = 0x7f07034e;
    public static final int size355 = 0x7f07034f;
    public static final int size356 = 0x7f070350;
    public static final int size357 = 0x7f070351;
    public static final int size358 = 0x7f070352;
    public static final int size359 = 0x7f070353;
    public static final int size36 = 0x7f070354;
    public static final int size360 = 0x7f070355;
    public static final int size361 = 0x7f070356;
    public static final int size362 = 0x7f070357;
    public static final int size363 = 0x7f070358;
    public static final int size364 = 0x7f070359;
    public static final int size365 = 0x7f07035a;
    public static final int size366 = 0x7f07035b;
    public static final int size367 = 0x7f07035c;
    public static final int size368 = 0x7f07035d;
    public static final int size369 = 0x7f07035e;
    public static final int size37 = 0x7f07035f;
    public static final int size370 = 0x7f070360;
    public static final int size371 = 0x7f070361;
    public static final int size372 = 0x7f070362;
    public static final int size373 = 0x7f070363;
    public static final int size374 = 0x7f070364;
    public static final int size375 = 0x7f070365;
    public static final int size376 = 0x7f070366;
    public static final int size377 = 0x7f070367;
    public static final int size378 = 0x7f070368;
    public static final int size379 = 0x7f070369;
    public static final int size38 = 0x7f07036a;
    public static final int size380 = 0x7f07036b;
    public static final int size381 = 0x7f07036c;
    public static final int size382 = 0x7f07036d;
    public static final int size383 = 0x7f07036e;
    public static final int size384 = 0x7f07036f;
    public static final int size385 = 0x7f070370;
    public static final int size386 = 0x7f070371;
    public static final int size387 = 0x7f070372;
    public static final int size388 = 0x7f070373;
    public static final int size389 = 0x7f070374;
    public static final int size39 = 0x7f070375;
    public static final int size390 = 0x7f070376;
    public static final int size391 = 0x7f070377;
    public static final int size392 = 0x7f070378;
    public static final int size393 = 0x7f070379;
    public static final int size394 = 0x7f07037a;
    public static final int size395 = 0x7f07037b;
    public static final int size396 = 0x7f07037c;
    public static final int size397 = 0x7f07037d;
    public static final int size398 = 0x7f07037e;
    public static final int size399 = 0x7f07037f;
    public static final int size4 = 0x7f070380;
    public static final int size40 = 0x7f070381;
    public static final int size400 = 0x7f070382;
    public static final int size401 = 0x7f070383;
    public static final int size402 = 0x7f070384;
    public static final int size403 = 0x7f070385;
    public static final int size404 = 0x7f070386;
    public static final int size405 = 0x7f070387;
    public static final int size406 = 0x7f070388;
    public static final int size407 = 0x7f070389;
    public static final int size408 = 0x7f07038a;
    public static final int size409 = 0x7f07038b;
    public static final int size41 = 0x7f07038c;
    public static final int size410 = 0x7f07038d;
    public static final int size411 = 0x7f07038e;
    public static final int size412 = 0x7f07038f;
    public static final int size413 = 0x7f070390;
    public static final int size414 = 0x7f070391;
    public static final int size415 = 0x7f070392;
    public static final int size416 = 0x7f070393;
    public static final int size417 = 0x7f070394;
    public static final int size418 = 0x7f070395;
    public static final int size419 = 0x7f070396;
    public static final int size42 = 0x7f070397;
    public static final int size420 = 0x7f070398;
    public static final int size421 = 0x7f070399;
    public static final int size422 = 0x7f07039a;
    public static final int size423 = 0x7f07039b;
    public static final int size424 = 0x7f07039c;
    public static final int size425 = 0x7f07039d;
    public static final int size426 = 0x7f07039e;
    public static final int size427 = 0x7f07039f;
    public static final int size428 = 0x7f0703a0;
    public static final int size429 = 0x7f0703a1;
    public static final int size43 = 0x7f0703a2;
    public static final int size430 = 0x7f0703a3;
    public static final int size431 = 0x7f0703a4;
    public static final int size432 = 0x7f0703a5;
    public static final int size433 = 0x7f0703a6;
    public static final int size434 = 0x7f0703a7;
    public static final int size435 = 0x7f0703a8;
    public static final int size436 = 0x7f0703a9;
    public static final int size437 = 0x7f0703aa;
    public static final int size438 = 0x7f0703ab;
    public static final int size439 = 0x7f0703ac;
    public static final int size44 = 0x7f0703ad;
    public static final int size440 = 0x7f0703ae;
    public static final int size441 = 0x7f0703af;
    public static final int size442 = 0x7f0703b0;
    public static final int size443 = 0x7f0703b1;
    public static final int size444 = 0x7f0703b2;
    public static final int size445 = 0x7f0703b3;
    public static final int size446 = 0x7f0703b4;
    public static final int size447 = 0x7f0703b5;
    public static final int size448 = 0x7f0703b6;
    public static final int size449 = 0x7f0703b7;
    public static final int size45 = 0x7f0703b8;
    public static final int size450 = 0x7f0703b9;
    public static final int size451 = 0x7f0703ba;
    public static final int size452 = 0x7f0703bb;
    public static final int size453 = 0x7f0703bc;
    public static final int size454 = 0x7f0703bd;
    public static final int size455 = 0x7f0703be;
    public static final int size456 = 0x7f0703bf;
    public static final int size457 = 0x7f0703c0;
    public static final int size458 = 0x7f0703c1;
    public static final int size459 = 0x7f0703c2;
    public static final int size46 = 0x7f0703c3;
    public static final int size460 = 0x7f0703c4;
    public static final int size461 = 0x7f0703c5;
    public static final int size462 = 0x7f0703c6;
    public static final int size463 = 0x7f0703c7;
    public static final int size464 = 0x7f0703c8;
    public static final int size465 = 0x7f0703c9;
    public static final int size466 = 0x7f0703ca;
    public static final int size467 = 0x7f0703cb;
    public static final int size468 = 0x7f0703cc;
    public static final int size469 = 0x7f0703cd;
    public static final int size47 = 0x7f0703ce;
    public static final int size470 = 0x7f0703cf;
    public static final int size471 = 0x7f0703d0;
    public static final int size472 = 0x7f0703d1;
    public static final int size473 = 0x7f0703d2;
    public static final int size474 = 0x7f0703d3;
    public static final int size475 = 0x7f0703d4;
    public static final int size476 = 0x7f0703d5;
    public static final int size477 = 0x7f0703d6;
    public static final int size478 = 0x7f0703d7;
    public static final int size479 = 0x7f0703d8;
    public static final int size48 = 0x7f0703d9;
    public static final int size480 = 0x7f0703da;
    public static final int size481 = 0x7f0703db;
    public static final int size482 = 0x7f0703dc;
    public static final int size483 = 0x7f0703dd;
    public static final int size484 = 0x7f0703de;
    public static final int size485 = 0x7f0703df;
    public static final int size486 = 0x7f0703e0;
    public static final int size487 = 0x7f0703e1;
    public static final int size488 = 0x7f0703e2;
    public static final int size489 = 0x7f0703e3;
    public static final int size49 = 0x7f0703e4;
    public static final int size490 = 0x7f0703e5;
    public static final int size491 = 0x7f0703e6;
    public static final int size492 = 0x7f0703e7;
    public static final int size493 = 0x7f0703e8;
    public static final int size494 = 0x7f0703e9;
    public static final int size495 = 0x7f0703ea;
    public static final int size496 = 0x7f0703eb;
    public static final int size497 = 0x7f0703ec;
    public static final int size498 = 0x7f0703ed;
    public static final int size499 = 0x7f0703ee;
    public static final int size5 = 0x7f0703ef;
    public static final int size50 = 0x7f0703f0;
    public static final int size500 = 0x7f0703f1;
    public static final int size501 = 0x7f0703f2;
    public static final int size502 = 0x7f0703f3;
    public static final int size503 = 0x7f0703f4;
    public static final int size504 = 0x7f0703f5;
    public static final int size505 = 0x7f0703f6;
    public static final int size506 = 0x7f0703f7;
    public static final int size507 = 0x7f0703f8;
    public static final int size508 = 0x7f0703f9;
    public static final int size509 = 0x7f0703fa;
    public static final int size51 = 0x7f0703fb;
    public static final int size510 = 0x7f0703fc;
    public static final int size511 = 0x7f0703fd;
    public static final int size512 = 0x7f0703fe;
    public static final int size513 = 0x7f0703ff;
    public static final int size514 = 0x7f070400;
    public static final int size515 = 0x7f070401;
    public static final int size516 = 0x7f070402;
    public static final int size517 = 0x7f070403;
    public static final int size518 = 0x7f070404;
    public static final int size519 = 0x7f070405;
    public static final int size52 = 0x7f070406;
    public static final int size520 = 0x7f070407;
    public static final int size521 = 0x7f070408;
    public static final int size522 = 0x7f070409;
    public static final int size523 = 0x7f07040a;
    public static final int size524 = 0x7f07040b;
    public static final int size525 = 0x7f07040c;
    public static final int size526 = 0x7f07040d;
    public static final int size527 = 0x7f07040e;
    public static final int size528 = 0x7f07040f;
    public static final int size529 = 0x7f070410;
    public static final int size53 = 0x7f070411;
    public static final int size530 = 0x7f070412;
    public static final int size531 = 0x7f070413;
    public static final int size532 = 0x7f070414;
    public static final int size533 = 0x7f070415;
    public static final int size534 = 0x7f070416;
    public static final int size535 = 0x7f070417;
    public static final int size536 = 0x7f070418;
    public static final int size537 = 0x7f070419;
    public static final int size538 = 0x7f07041a;
    public static final int size539 = 0x7f07041b;
    public static final int size54 = 0x7f07041c;
    public static final int size540 = 0x7f07041d;
    public static final int size541 = 0x7f07041e;
    public static final int size542 = 0x7f07041f;
    public static final int size543 = 0x7f070420;
    public static final int size544 = 0x7f070421;
    public static final int size545 = 0x7f070422;
    public static final int size546 = 0x7f070423;
    public static final int size547 = 0x7f070424;
    public static final int size548 = 0x7f070425;
    public static final int size549 = 0x7f070426;
    public static final int size55 = 0x7f070427;
    public static final int size550 = 0x7f070428;
    public static final int size551 = 0x7f070429;
    public static final int size552 = 0x7f07042a;
    public static final int size553 = 0x7f07042b;
    public static final int size554 = 0x7f07042c;
    public static final int size555 = 0x7f07042d;
    public static final int size556 = 0x7f07042e;
    public static final int size557 = 0x7f07042f;
    public static final int size558 = 0x7f070430;
    public static final int size559 = 0x7f070431;
    public static final int size56 = 0x7f070432;
    public static final int size560 = 0x7f070433;
    public static final int size561 = 0x7f070434;
    public static final int size562 = 0x7f070435;
    public static final int size563 = 0x7f070436;
    public static final int size564 = 0x7f070437;
    public static final int size565 = 0x7f070438;
    public static final int size566 = 0x7f070439;
    public static final int size567 = 0x7f07043a;
    public static final int size568 = 0x7f07043b;
    public static final int size569 = 0x7f07043c;
    public static final int size57 = 0x7f07043d;
    public static final int size570 = 0x7f07043e;
    public static final int size571 = 0x7f07043f;
    public static final int size572 = 0x7f070440;
    public static final int size573 = 0x7f070441;
    public static final int size574 = 0x7f070442;
    public static final int size575 = 0x7f070443;
    public static final int size576 = 0x7f070444;
    public static final int size577 = 0x7f070445;
    public static final int size578 = 0x7f070446;
    public static final int size579 = 0x7f070447;
    public static final int size58 = 0x7f070448;
    public static final int size580 = 0x7f070449;
    public static final int size581 = 0x7f07044a;
    public static final int size582 = 0x7f07044b;
    public static final int size583 = 0x7f07044c;
    public static final int size584 = 0x7f07044d;
    public static final int size585 = 0x7f07044e;
    public static final int size586 = 0x7f07044f;
    public static final int size587 = 0x7f070450;
    public static final int size588 = 0x7f070451;
    public static final int size589 = 0x7f070452;
    public static final int size59 = 0x7f070453;
    public static final int size590 = 0x7f070454;
    public static final int size591 = 0x7f070455;
    public static final int size592 = 0x7f070456;
    public static final int size593 = 0x7f070457;
    public static final int size594 = 0x7f070458;
    public static final int size595 = 0x7f070459;
    public static final int size596 = 0x7f07045a;
    public static final int size597 = 0x7f07045b;
    public static final int size598 = 0x7f07045c;
    public static final int size599 = 0x7f07045d;
    public static final int size6 = 0x7f07045e;
    public static final int size60 = 0x7f07045f;
    public static final int size600 = 0x7f070460;
    public static final int size601 = 0x7f070461;
    public static final int size602 = 0x7f070462;
    public static final int size603 = 0x7f070463;
    public static final int size604 = 0x7f070464;
    public static final int size605 = 0x7f070465;
    public static final int size606 = 0x7f070466;
    public static final int size607 = 0x7f070467;
    public static final int size608 = 0x7f070468;
    public static final int size609 = 0x7f070469;
    public static final int size61 = 0x7f07046a;
    public static final int size610 = 0x7f07046b;
    public static final int size611 = 0x7f07046c;
    public static final int size612 = 0x7f07046d;
    public static final int size613 = 0x7f07046e;
    public static final int size614 = 0x7f07046f;
    public static final int size615 = 0x7f070470;
    public static final int size616 = 0x7f070471;
    public static final int size617 = 0x7f070472;
    public static final int size618 = 0x7f070473;
    public static final int size619 = 0x7f070474;
    public static final int size62 = 0x7f070475;
    public static final int size620 = 0x7f070476;
    public static final int size621 = 0x7f070477;
    public static final int size622 = 0x7f070478;
    public static final int size623 = 0x7f070479;
    public static final int size624 = 0x7f07047a;
    public static final int size625 = 0x7f07047b;
    public static final int size626 = 0x7f07047c;
    public static final int size627 = 0x7f07047d;
    public static final int size628 = 0x7f07047e;
    public static final int size629 = 0x7f07047f;
    public static final int size63 = 0x7f070480;
    public static final int size630 = 0x7f070481;
    public static final int size631 = 0x7f070482;
    public static final int size632 = 0x7f070483;
    public static final int size633 = 0x7f070484;
    public static final int size634 = 0x7f070485;
    public static final int size635 = 0x7f070486;
    public static final int size636 = 0x7f070487;
    public static final int size637 = 0x7f070488;
    public static final int size638 = 0x7f070489;
    public static final int size639 = 0x7f07048a;
    public static final int size64 = 0x7f07048b;
    public static final int size640 = 0x7f07048c;
    public static final int size641 = 0x7f07048d;
    public static final int size642 = 0x7f07048e;
    public static final int size643 = 0x7f07048f;
    public static final int size644 = 0x7f070490;
    public static final int size645 = 0x7f070491;
    public static final int size646 = 0x7f070492;
    public static final int size647 = 0x7f070493;
    public static final int size648 = 0x7f070494;
    public static final int size649 = 0x7f070495;
    public static final int size65 = 0x7f070496;
    public static final int size650 = 0x7f070497;
    public static final int size651 = 0x7f070498;
    public static final int size652 = 0x7f070499;
    public static final int size653 = 0x7f07049a;
    public static final int size654 = 0x7f07049b;
    public static final int size655 = 0x7f07049c;
    public static final int size656 = 0x7f07049d;
    public static final int size657 = 0x7f07049e;
    public static final int size658 = 0x7f07049f;
    public static final int size659 = 0x7f0704a0;
    public static final int size66 = 0x7f0704a1;
    public static final int size660 = 0x7f0704a2;
    public static final int size661 = 0x7f0704a3;
    public static final int size662 = 0x7f0704a4;
    public static final int size663 = 0x7f0704a5;
    public static final int size664 = 0x7f0704a6;
    public static final int size665 = 0x7f0704a7;
    public static final int size666 = 0x7f0704a8;
    public static final int size667 = 0x7f0704a9;
    public static final int size668 = 0x7f0704aa;
    public static final int size669 = 0x7f0704ab;
    public static final int size67 = 0x7f0704ac;
    public static final int size670 = 0x7f0704ad;
    public static final int size671 = 0x7f0704ae;
    public static final int size672 = 0x7f0704af;
    public static final int size673 = 0x7f0704b0;
    public static final int size674 = 0x7f0704b1;
    public static final int size675 = 0x7f0704b2;
    public static final int size676 = 0x7f0704b3;
    public static final int size677 = 0x7f0704b4;
    public static final int size678 = 0x7f0704b5;
    public static final int size679 = 0x7f0704b6;
    public static final int size68 = 0x7f0704b7;
    public static final int size680 = 0x7f0704b8;
    public static final int size681 = 0x7f0704b9;
    public static final int size682 = 0x7f0704ba;
    public static final int size683 = 0x7f0704bb;
    public static final int size684 = 0x7f0704bc;
    public static final int size685 = 0x7f0704bd;
    public static final int size686 = 0x7f0704be;
    public static final int size687 = 0x7f0704bf;
    public static final int size688 = 0x7f0704c0;
    public static final int size689 = 0x7f0704c1;
    public static final int size69 = 0x7f0704c2;
    public static final int size690 = 0x7f0704c3;
    public static final int size691 = 0x7f0704c4;
    public static final int size692 = 0x7f0704c5;
    public static final int size693 = 0x7f0704c6;
    public static final int size694 = 0x7f0704c7;
    public static final int size695 = 0x7f0704c8;
    public static final int size696 = 0x7f0704c9;
    public static final int size697 = 0x7f0704ca;
    public static final int size698 = 0x7f0704cb;
    public static final int size699 = 0x7f0704cc;
    public static final int size7 = 0x7f0704cd;
    public static final int size70 = 0x7f0704ce;
    public static final int size700 = 0x7f0704cf;
    public static final int size701 = 0x7f0704d0;
    public static final int size702 = 0x7f0704d1;
    public static final int size703 = 0x7f0704d2;
    public static final int size704 = 0x7f0704d3;
    public static final int size705 = 0x7f0704d4;
    public static final int size706 = 0x7f0704d5;
    public static final int size707 = 0x7f0704d6;
    public static final int size708 = 0x7f0704d7;
    public static final int size709 = 0x7f0704d8;
    public static final int size71 = 0x7f0704d9;
    public static final int size710 = 0x7f0704da;
    public static final int size711 = 0x7f0704db;
    public static final int size712 = 0x7f0704dc;
    public static final int size713 = 0x7f0704dd;
    public static final int size714 = 0x7f0704de;
    public static final int size715 = 0x7f0704df;
    public static final int size716 = 0x7f0704e0;
    public static final int size717 = 0x7f0704e1;
    public static final int size718 = 0x7f0704e2;
    public static final int size719 = 0x7f0704e3;
    /**
     * The ordering breaks here: size72 (…4e5) has a larger ID than size720 (…4e4), even though it is
     * listed first. Never assume ID order matches list or name order.
     */
    public static final int size72 = 0x7f0704e5;
    public static final int size720 = 0x7f0704e4;
    public static final int size73 = 0x7f0704e6;
    public static final int size74 = 0x7f0704e7;
    public static final int size75 = 0x7f0704e8;
    /**
     * Only some values above 720 exist, such as 750, 820, 822 and 830. Code must not build these
     * names by counting up from a number.
     */
    public static final int size750 = 0x7f0704e9;
    public static final int size76 = 0x7f0704ea;
    public static final int size77 = 0x7f0704eb;
    public static final int size78 = 0x7f0704ec;
    public static final int size79 = 0x7f0704ed;
    public static final int size8 = 0x7f0704ee;
    public static final int size80 = 0x7f0704ef;
    public static final int size81 = 0x7f0704f0;
    public static final int size82 = 0x7f0704f1;
    public static final int size820 = 0x7f0704f2;
    public static final int size822 = 0x7f0704f3;
    public static final int size83 = 0x7f0704f4;
    public static final int size830 = 0x7f0704f5;
    public static final int size84 = 0x7f0704f6;
    public static final int size85 = 0x7f0704f7;
    public static final int size86 = 0x7f0704f8;
    public static final int size87 = 0x7f0704f9;
    public static final int size88 = 0x7f0704fa;
    public static final int size89 = 0x7f0704fb;
    public static final int size9 = 0x7f0704fc;
    public static final int size90 = 0x7f0704fd;
    public static final int size91 = 0x7f0704fe;
    public static final int size92 = 0x7f0704ff;
    public static final int size93 = 0x7f070500;
    public static final int size94 = 0x7f070501;
    public static final int size95 = 0x7f070502;
    public static final int size96 = 0x7f070503;
    public static final int size97 = 0x7f070504;
    public static final int size98 = 0x7f070505;
    public static final int size99 = 0x7f070506;
    /**
     * The textSize entries are a separate set from sizeN and their IDs start after them. Only the
     * numbers listed here exist.
     */
    public static final int textSize100 = 0x7f070514;
    public static final int textSize110 = 0x7f070515;
    public static final int textSize18 = 0x7f070516;
    public static final int textSize19 = 0x7f070517;
    public static final int textSize20 = 0x7f070518;
    public static final int textSize21 = 0x7f070519;
    public static final int textSize22 = 0x7f07051a;
    public static final int textSize23 = 0x7f07051b;
    public static final int textSize24 = 0x7f07051c;
    public static final int textSize25 = 0x7f07051d;
    public static final int textSize26 = 0x7f07051e;
    public static final int textSize27 = 0x7f07051f;
    public static final int textSize28 = 0x7f070520;
    public static final int textSize29 = 0x7f070521;
    public static final int textSize30 = 0x7f070522;
    public static final int textSize31 = 0x7f070523;
    public static final int textSize32 = 0x7f070524;
    public static final int textSize33 = 0x7f070525;
    public static final int textSize34 = 0x7f070526;
    public static final int textSize35 = 0x7f070527;
    public static final int textSize36 = 0x7f070528;
    public static final int textSize37 = 0x7f070529;
    public static final int textSize38 = 0x7f07052a;
    public static final int textSize39 = 0x7f07052b;
    public static final int textSize40 = 0x7f07052c;
    public static final int textSize41 = 0x7f07052d;
    public static final int textSize42 = 0x7f07052e;
    public static final int textSize43 = 0x7f07052f;
    public static final int textSize44 = 0x7f070530;
    public static final int textSize45 = 0x7f070531;
    public static final int textSize46 = 0x7f070532;
    public static final int textSize47 = 0x7f070533;
    public static final int textSize48 = 0x7f070534;
    public static final int textSize49 = 0x7f070535;
    public static final int textSize50 = 0x7f070536;
    public static final int textSize51 = 0x7f070537;
    public static final int textSize52 = 0x7f070538;
    public static final int textSize53 = 0x7f070539;
    public static final int textSize54 = 0x7f07053a;
    public static final int textSize55 = 0x7f07053b;
    public static final int textSize56 = 0x7f07053c;
    public static final int textSize57 = 0x7f07053d;
    public static final int textSize58 = 0x7f07053e;
    public static final int textSize59 = 0x7f07053f;
    public static final int textSize60 = 0x7f070540;
    public static final int textSize61 = 0x7f070541;
    public static final int textSize62 = 0x7f070542;
    public static final int textSize63 = 0x7f070543;
    public static final int textSize64 = 0x7f070544;
    public static final int textSize65 = 0x7f070545;
    public static final int textSize66 = 0x7f070546;
    public static final int textSize67 = 0x7f070547;
    public static final int textSize68 = 0x7f070548;

    private dimen() {}
  }

  /**
   * Holds the drawable IDs, type byte 0x08. The IDs have gaps (for example 0x7f08005c to
   * 0x7f080060), so do not find neighbouring drawables by adding to an ID.
   */
  public static final class drawable {
    public static final int about_logo = 0x7f080056;
    public static final int account_top_tag = 0x7f080057;
    public static final int ai_image_none = 0x7f080058;
    public static final int ai_text_image_download = 0x7f080059;
    public static final int ai_txt_image_none = 0x7f08005a;
    public static final int answer_result_tag = 0x7f08005b;
    public static final int app_logo = 0x7f08005c;
    public static final int bg_shape_about_btn = 0x7f080060;
    public static final int bg_shape_about_btn_ok = 0x7f080061;
    public static final int bg_shape_account_range_serch_btn = 0x7f080062;
    public static final int bg_shape_ad = 0x7f080063;
    public static final int bg_shape_ai_image_style_item_nor = 0x7f080064;
    public static final int bg_shape_ai_image_style_item_selected = 0x7f080065;
    public static final int bg_shape_ai_imager_selecte_nor = 0x7f080066;
    public static final int bg_shape_ai_imager_selected = 0x7f080067;
    public static final int bg_shape_answer_btn = 0x7f080068;
    public static final int bg_shape_answer_item_nor = 0x7f080069;
    public static final int bg_shape_answer_item_selected = 0x7f08006a;
    public static final int bg_shape_answer_result = 0x7f08006b;
    public static final int bg_shape_answer_skip_btn = 0x7f08006c;
    public static final int bg_shape_bar = 0x7f08006d;
    public static final int bg_shape_btn_appp_cancel = 0x7f08006e;
    public static final int bg_shape_btn_common = 0x7f08006f;
    public static final int bg_shape_btn_imaginary = 0x7f080070;
    public static final int bg_shape_btn_number_pk = 0x7f080071;
    public static final int bg_shape_feedback = 0x7f080072;
    public static final int bg_shape_home_common = 0x7f080073;
    public static final int bg_shape_loading = 0x7f080074;
    public static final int bg_shape_login_wx = 0x7f080075;
    public static final int bg_shape_mine_address_edit = 0x7f080076;
    public static final int bg_shape_mine_earing = 0x7f080077;
    public static final int bg_shape_mine_earing_cont = 0x7f080078;
    public static final int bg_shape_mine_sign_bottom_cur = 0x7f080079;
    public static final int bg_shape_mine_sign_bottom_finish = 0x7f08007a;
    public static final int bg_shape_mine_sign_bottom_nor = 0x7f08007b;
    public static final int bg_shape_mine_sign_left_cur = 0x7f08007c;
    public static final int bg_shape_mine_sign_left_finish = 0x7f08007d;
    public static final int bg_shape_mine_sign_left_nor = 0x7f08007e;
    public static final int bg_shape_mine_sign_right_cur = 0x7f08007f;
    public static final int bg_shape_mine_sign_right_finish = 0x7f080080;
    public static final int bg_shape_mine_sign_right_nor = 0x7f080081;
    public static final int bg_shape_mine_task_a = 0x7f080082;
    public static final int bg_shape_mine_task_c = 0x7f080083;
    public static final int bg_shape_mine_task_d = 0x7f080084;
    public static final int bg_shape_mine_task_finished = 0x7f080085;
    public static final int bg_shape_mine_task_i = 0x7f080086;
    public static final int bg_shape_mine_task_m = 0x7f080087;
    public static final int bg_shape_mine_task_n = 0x7f080088;
    public static final int bg_shape_mine_task_nor = 0x7f080089;
    public static final int bg_shape_mine_task_s = 0x7f08008a;
    public static final int bg_shape_mine_task_v = 0x7f08008b;
    public static final int bg_shape_mine_task_w = 0x7f08008c;
    public static final int bg_shape_number_pk_cont = 0x7f08008d;
    public static final int bg_shape_pk_num = 0x7f08008e;
    public static final int bg_shape_premission_aggare_btn = 0x7f08008f;
    public static final int bg_shape_premission_cancle_btn = 0x7f080090;
    public static final int bg_shape_selected_common = 0x7f080091;
    public static final int bg_shape_selected_story_item = 0x7f080092;
    public static final int bg_shape_shadow_white = 0x7f080093;
    public static final int bg_shape_shadow_white_record = 0x7f080094;
    public static final int bg_shape_shop_cont = 0x7f080095;
    public static final int bg_shape_shop_cont_limit = 0x7f080096;
    public static final int bg_shape_shop_cont_nor = 0x7f080097;
    public static final int bg_shape_shop_limit_add = 0x7f080098;
    public static final int bg_shape_shop_progress = 0x7f080099;
    public static final int bg_shape_shop_progress_nor = 0x7f08009a;
    public static final int bg_shape_splash = 0x7f08009b;
    public static final int bg_shape_task_vip_tip = 0x7f08009c;
    public static final int bg_shape_white = 0x7f08009d;
    public static final int date_statistics_top_bar_bg = 0x7f0800ba;
    public static final int fanhui = 0x7f0800c0;
    public static final int ic_launcher_background = 0x7f0800dc;
    public static final int ic_launcher_foreground = 0x7f0800dd;
    public static final int icon_answer_common = 0x7f0800e5;
    public static final int icon_common_bg = 0x7f0800e6;
    public static final int icon_douyin = 0x7f0800e7;
    public static final int icon_m_next = 0x7f0800e8;
    public static final int icon_setting = 0x7f0800e9;
    public static final int icon_splash = 0x7f0800ea;
    public static final int icon_viocer_logo = 0x7f0800eb;
    public static final int icon_wechat = 0x7f0800ed;
    public static final int idiom = 0x7f0800ee;
    public static final int idiomed = 0x7f0800ef;
    public static final int mine = 0x7f08010b;
    public static final int mine_sign_ad = 0x7f08010c;
    public static final int mine_sign_ad_nor = 0x7f08010d;
    public static final int mine_sign_share = 0x7f08010e;
    public static final int mine_sign_share_nor = 0x7f08010f;
    public static final int mined = 0x7f080110;
    public static final int num_pk = 0x7f080128;
    public static final int number_pk_dh = 0x7f080129;
    public static final int number_pk_group_five = 0x7f08012a;
    public static final int number_pk_group_four = 0x7f08012b;
    public static final int number_pk_group_one = 0x7f08012c;
    public static final int number_pk_group_three = 0x7f08012d;
    public static final int number_pk_group_two = 0x7f08012e;
    public static final int number_pk_mine_bg = 0x7f08012f;
    public static final int number_pk_mine_eight = 0x7f080130;
    public static final int number_pk_mine_five = 0x7f080131;
    public static final int number_pk_mine_four = 0x7f080132;
    public static final int number_pk_mine_nine = 0x7f080133;
    public static final int number_pk_mine_one = 0x7f080134;
    public static final int number_pk_mine_seven = 0x7f080135;
    public static final int number_pk_mine_six = 0x7f080136;
    public static final int number_pk_mine_three = 0x7f080137;
    public static final int number_pk_mine_two = 0x7f080138;
    public static final int number_pk_one_mine = 0x7f080139;
    public static final int number_pk_open = 0x7f08013a;
    public static final int number_pk_sys_bg = 0x7f08013b;
    public static final int number_pk_sys_eight = 0x7f08013c;
    public static final int number_pk_sys_five = 0x7f08013d;
    public static final int number_pk_sys_four = 0x7f08013e;
    public static final int number_pk_sys_nine = 0x7f08013f;
    public static final int number_pk_sys_one = 0x7f080140;
    public static final int number_pk_sys_seven = 0x7f080141;
    public static final int number_pk_sys_six = 0x7f080142;
    public static final int number_pk_sys_three = 0x7f080143;
    public static final int number_pk_sys_two = 0x7f080144;
    public static final int number_pk_top_bg = 0x7f080145;
    public static final int number_pk_top_tag = 0x7f080146;
    public static final int number_pk_vs_interact = 0x7f080147;
    public static final int number_pk_vs_tag = 0x7f080148;
    public static final int pop_dialog_close = 0x7f08014b;
    public static final int pop_dialog_close_right = 0x7f08014c;
    public static final int progressbar_aq_result = 0x7f08014d;
    public static final int rabbit_five = 0x7f08014e;
    public static final int rabbit_four = 0x7f08014f;
    public static final int rabbit_one = 0x7f080150;
    public static final int rabbit_runt = 0x7f080151;
    public static final int rabbit_three = 0x7f080152;
    public static final int rabbit_two = 0x7f080153;
    public static final int red_packet_none = 0x7f080154;
    public static final int red_packet_ok = 0x7f080155;
    public static final int red_packet_video = 0x7f080156;
    public static final int red_pakge_itag = 0x7f080157;
    public static final int red_pakge_tag = 0x7f080158;
    public static final int redp_serch = 0x7f080159;
    public static final int splash_cont_welcome = 0x7f08015b;
    public static final int switch_off = 0x7f08015c;
    public static final int switch_on = 0x7f08015d;
    public static final int tab_ai = 0x7f08015e;
    public static final int tab_ai_nor = 0x7f08015f;
    public static final int tab_ai_ok = 0x7f080160;
    public static final int tab_home = 0x7f080161;
    public static final int tab_homed = 0x7f080162;
    public static final int tab_task = 0x7f080163;
    public static final int tab_tasked = 0x7f080164;
    public static final int task_vip_nor = 0x7f080165;
    public static final int task_vip_ok = 0x7f080166;
    public static final int us_fun_export_tag = 0x7f08017d;
    public static final int us_fun_feedback_tag = 0x7f08017e;
    public static final int us_fun_logout_tag = 0x7f08017f;
    public static final int us_fun_privacy_tag = 0x7f080180;
    public static final int us_fun_tag = 0x7f080181;
    public static final int us_fun_user_tag = 0x7f080182;
    public static final int us_top_bar_bg = 0x7f080183;
    public static final int us_top_tag_logo = 0x7f080184;

    private drawable() {}
  }

  /**
   * Holds the view IDs, type byte 0x09. BOLD, ITALIC, NORMAL, L2R and R2L come first because names
   * are ordered as strings and uppercase sorts before lowercase.
   */
  public static final class id {
    /**
     * These uppercase IDs look like the enum or flag values of the typefaceType and lightWaveDirect
     * attributes, but that link is not defined in this file.
     */
    public static final int BOLD = 0x7f090001;
    public static final int BOLD_ITALIC = 0x7f090002;
    public static final int ITALIC = 0x7f090009;
    public static final int L2R = 0x7f09000a;
    public static final int NORMAL = 0x7f09000d;
    public static final int R2L = 0x7f09000f;
    public static final int about_avatar = 0x7f090019;
    public static final int about_bottom_beian_layout = 0x7f09001a;
    public static final int about_bottom_tag = 0x7f09001b;
    public static final int about_close = 0x7f09001c;
    public static final int about_fun_layout = 0x7f09001d;
    public static final int about_logout = 0x7f09001e;
    public static final int about_protocol_feedback = 0x7f09001f;
    public static final int about_protocol_feedback_tag = 0x7f090020;
    public static final int about_protocol_privacy = 0x7f090021;
    public static final int about_protocol_user = 0x7f090022;
    public static final int about_protocol_zx = 0x7f090023;
    public static final int about_statusBar = 0x7f090024;
    public static final int about_title_layout = 0x7f090025;
    public static final int account_current_tag = 0x7f090048;
    public static final int adjustment_close = 0x7f09005e;
    public static final int adjustment_cont_container = 0x7f09005f;
    public static final int adjustment_statusBar = 0x7f090060;
    public static final int adjustment_title_layout = 0x7f090061;
    public static final int ai_cont_clear = 0x7f090062;
    public static final int ai_cont_copy = 0x7f090063;
    public static final int ai_cont_edit = 0x7f090064;
    public static final int ai_cont_image_layout = 0x7f090065;
    public static final int ai_cont_image_more_layout = 0x7f090066;
    public static final int ai_cont_image_num = 0x7f090067;
    public static final int ai_cont_image_resolution_one = 0x7f090068;
    public static final int ai_cont_image_resolution_one_layout = 0x7f090069;
    public static final int ai_cont_image_resolution_three = 0x7f09006a;
    public static final int ai_cont_image_resolution_three_layout = 0x7f09006b;
    public static final int ai_cont_image_resolution_two = 0x7f09006c;
    public static final int ai_cont_image_resolution_two_layout = 0x7f09006d;
    public static final int ai_cont_image_result_loading = 0x7f09006e;
    public static final int ai_cont_image_result_progress = 0x7f09006f;
    public static final int ai_cont_image_result_tag = 0x7f090070;
    public static final int ai_cont_image_tag = 0x7f090071;
    public static final int ai_cont_images_download = 0x7f090072;
    public static final int ai_cont_images_none = 0x7f090073;
    public static final int ai_cont_images_result = 0x7f090074;
    public static final int ai_cont_keys_result = 0x7f090075;
    public static final int ai_cont_keys_result_wordsnum = 0x7f090076;
    public static final int ai_cont_keys_words = 0x7f090077;
    public static final int ai_cont_sample_recyclerView = 0x7f090078;
    public static final int ai_cont_start = 0x7f090079;
    public static final int ai_cont_style_recyclerView = 0x7f09007a;
    public static final int app_permission_agree = 0x7f090081;
    public static final int app_permission_close = 0x7f090082;
    public static final int app_permission_closew = 0x7f090083;
    public static final int app_permission_cont = 0x7f090084;
    public static final int app_permission_tip = 0x7f090085;
    public static final int app_version = 0x7f090086;
    public static final int aq_about = 0x7f090087;
    public static final int aq_add_time = 0x7f090088;
    public static final int aq_audio = 0x7f090089;
    public static final int aq_cont_ad_card = 0x7f09008a;
    public static final int aq_cont_ad_layout = 0x7f09008b;
    public static final int aq_cont_recyclerView = 0x7f09008c;
    public static final int aq_cont_tip = 0x7f09008d;
    public static final int aq_del = 0x7f09008e;
    public static final int aq_del_lalyout = 0x7f09008f;
    public static final int aq_home_cont_layout = 0x7f090090;
    public static final int aq_home_idiom = 0x7f090091;
    public static final int aq_home_question = 0x7f090092;
    public static final int aq_home_scroll_layout = 0x7f090093;
    public static final int aq_release_ad_layout = 0x7f090094;
    public static final int aq_result_ad_layout = 0x7f090095;
    public static final int aq_result_recyclerView = 0x7f090096;
    public static final int aq_share = 0x7f090097;
    public static final int aq_skip = 0x7f090098;
    public static final int aq_tip = 0x7f090099;
    public static final int aq_title = 0x7f09009a;
    public static final int aquestion_del_layout = 0x7f09009b;
    public static final int aquestion_tip = 0x7f09009c;
    public static final int audio_permission_agree = 0x7f0900a0;
    public static final int audio_permission_close = 0x7f0900a1;
    public static final int audio_permission_layout = 0x7f0900a2;
    public static final int audio_permission_view = 0x7f0900a3;
    public static final int common_layout = 0x7f0900d9;
    public static final int dialog_image = 0x7f0901a9;
    public static final int dialog_reward_ad = 0x7f0900fa;
    public static final int dialog_reward_ad_layout = 0x7f0900fb;
    public static final int dialog_reward_cont_close = 0x7f0900fc;
    public static final int dialog_reward_cont_layout = 0x7f0900fd;
    public static final int dialog_reward_tip_layout = 0x7f0900fe;
    public static final int dialog_reward_toast = 0x7f0900ff;
    public static final int dialog_reward_toast_layout = 0x7f090100;
    public static final int feedback_agree = 0x7f09011e;
    public static final int feedback_close = 0x7f09011f;
    public static final int feedback_cont = 0x7f090120;
    public static final int feedback_view = 0x7f090121;
    public static final int item_account_classify = 0x7f090150;
    public static final int item_account_classify_layout = 0x7f090151;
    public static final int item_account_classify_line = 0x7f090152;
    public static final int item_ai_example_cont = 0x7f090153;
    public static final int item_ai_example_division = 0x7f090154;
    public static final int item_ai_example_title = 0x7f090155;
    public static final int item_answer_question_date = 0x7f090156;
    public static final int item_answer_question_reward = 0x7f090157;
    public static final int item_answer_question_roption = 0x7f090158;
    public static final int item_answer_question_title = 0x7f090159;
    public static final int item_aq_option = 0x7f09015a;
    public static final int item_aq_option_layout = 0x7f09015b;
    public static final int item_mine_shop_cont_layout = 0x7f09015c;
    public static final int item_mine_shop_copy = 0x7f09015d;
    public static final int item_mine_shop_del_add_orderno = 0x7f09015e;
    public static final int item_mine_shop_del_addno = 0x7f09015f;
    public static final int item_mine_shop_del_address = 0x7f090160;
    public static final int item_mine_shop_del_buy = 0x7f090161;
    public static final int item_mine_shop_del_buydo = 0x7f090162;
    public static final int item_mine_shop_del_confrom = 0x7f090163;
    public static final int item_mine_shop_del_contact = 0x7f090164;
    public static final int item_mine_shop_del_deliver = 0x7f090165;
    public static final int item_mine_shop_del_deliver_do = 0x7f090166;
    public static final int item_mine_shop_del_look = 0x7f090167;
    public static final int item_mine_shop_del_tel = 0x7f090168;
    public static final int item_mine_shop_info = 0x7f090169;
    public static final int item_mine_shop_no = 0x7f09016a;
    public static final int item_mine_shop_no_layout = 0x7f09016b;
    public static final int item_mine_shop_ok_deliver = 0x7f09016c;
    public static final int item_mine_shop_order_no = 0x7f09016d;
    public static final int item_mine_shop_orderno_copy = 0x7f09016e;
    public static final int item_mine_shop_status = 0x7f09016f;
    public static final int item_mine_shop_toast = 0x7f090170;
    public static final int item_mine_task_layout = 0x7f090171;
    public static final int item_rabbit = 0x7f090172;
    public static final int item_shop_cont = 0x7f090173;
    public static final int item_shop_limit = 0x7f090174;
    public static final int item_shop_name = 0x7f090175;
    public static final int item_shop_price = 0x7f090176;
    public static final int item_shop_progress_do = 0x7f090177;
    public static final int item_shop_progress_symbol = 0x7f090178;
    public static final int item_shop_progress_tag = 0x7f090179;
    public static final int item_shop_progress_tagtop = 0x7f09017a;
    public static final int item_shop_progress_title = 0x7f09017b;
    public static final int item_shop_usenick = 0x7f09017c;
    public static final int item_story_content = 0x7f09017d;
    public static final int item_story_layout = 0x7f09017e;
    public static final int item_story_title = 0x7f09017f;
    public static final int item_word_char_py = 0x7f090181;
    public static final int item_word_char_py_recyclerView = 0x7f090182;
    public static final int item_word_py = 0x7f090183;
    public static final int item_word_serch_chars = 0x7f090184;
    public static final int item_word_serch_result = 0x7f090185;
    public static final int login_dy_layout = 0x7f090196;
    public static final int login_wx_layout = 0x7f090197;
    public static final int login_wx_view = 0x7f090198;
    public static final int lv_dislike_custom = 0x7f09019a;
    public static final int main_cont_container = 0x7f09019b;
    public static final int main_statusBar = 0x7f09019c;
    public static final int main_tab_ai = 0x7f09019d;
    public static final int main_tab_layout = 0x7f09019e;
    public static final int main_tab_mine = 0x7f09019f;
    public static final int main_tab_question = 0x7f0901a0;
    public static final int main_view = 0x7f0901a1;
    public static final int memo_tab_layout = 0x7f0901b7;
    public static final int mine_address_cont = 0x7f0901bb;
    public static final int mine_address_delete = 0x7f0901bc;
    public static final int mine_address_edit = 0x7f0901bd;
    public static final int mine_address_nick = 0x7f0901be;
    public static final int mine_coin = 0x7f0901bf;
    public static final int mine_earnings_coin = 0x7f0901c0;
    public static final int mine_earnings_convertibility = 0x7f0901c1;
    public static final int mine_earnings_rmb = 0x7f0901c2;
    public static final int mine_earnings_user_avatar = 0x7f0901c3;
    public static final int mine_earnings_user_nikename = 0x7f0901c4;
    public static final int mine_earnings_user_setting = 0x7f0901c5;
    public static final int mine_earnings_video_ad = 0x7f0901c6;
    public static final int mine_earnings_video_ad_conver = 0x7f0901c7;
    public static final int mine_earnings_withdraw = 0x7f0901c8;
    public static final int mine_fresh_layout = 0x7f0901c9;
    public static final int mine_manager_address = 0x7f0901ca;
    public static final int mine_manager_shop_mine = 0x7f0901cb;
    public static final int mine_manager_shop_platform = 0x7f0901cc;
    public static final int mine_out_vad_convert = 0x7f0901cd;
    public static final int mine_recyclerView = 0x7f0901ce;
    public static final int mine_recyclerView_none = 0x7f0901cf;
    public static final int mine_sign_ad = 0x7f0901d0;
    public static final int mine_sign_ad_layout = 0x7f0901d1;
    public static final int mine_sign_day = 0x7f0901d2;
    public static final int mine_sign_line = 0x7f0901d3;
    public static final int mine_sign_line_division = 0x7f0901d4;
    public static final int mine_sign_recyclerView = 0x7f0901d5;
    public static final int mine_sign_share = 0x7f0901d6;
    public static final int mine_sign_share_layout = 0x7f0901d7;
    public static final int mine_speed_wave_progress_bar = 0x7f0901d8;
    public static final int mine_task_address_tag = 0x7f0901d9;
    public static final int mine_task_into = 0x7f0901da;
    public static final int mine_task_out = 0x7f0901db;
    public static final int mine_task_recyclerView = 0x7f0901dc;
    public static final int mine_task_share = 0x7f0901dd;
    public static final int mine_task_stag = 0x7f0901de;
    public static final int mine_task_tip = 0x7f0901df;
    public static final int mine_task_toast = 0x7f0901e0;
    public static final int mine_task_vip_convert = 0x7f0901e1;
    public static final int mine_task_vip_date = 0x7f0901e2;
    public static final int mine_user_avatar = 0x7f0901e3;
    public static final int mine_user_nikename = 0x7f0901e4;
    public static final int mine_video_ad = 0x7f0901e5;
    public static final int mine_vip_tip = 0x7f0901e6;
    public static final int mine_word_serch = 0x7f0901e7;
    public static final int mini_game_red_event = 0x7f0901e9;
    public static final int mini_game_red_numpk = 0x7f0901ea;
    public static final int mini_game_red_packet = 0x7f0901eb;
    public static final int mini_game_red_rabbit = 0x7f0901ec;
    public static final int notify_pay_switch_status = 0x7f09021a;
    public static final int num_pk_close = 0x7f09021b;
    public static final int num_pk_invite = 0x7f09021c;
    public static final int num_pk_result = 0x7f09021d;
    public static final int num_pk_start = 0x7f09021e;
    public static final int num_pk_statusBar = 0x7f09021f;
    public static final int number_pk_cur_group = 0x7f090220;
    public static final int number_pk_mine_bg = 0x7f090221;
    public static final int number_pk_mine_value = 0x7f090222;
    public static final int number_pk_mine_vs = 0x7f090223;
    public static final int number_pk_sys_bg = 0x7f090224;
    public static final int number_pk_sys_value = 0x7f090225;
    public static final int number_pk_top_tag = 0x7f090226;
    public static final int other_common_ad = 0x7f09022c;
    public static final int picture_adj_title = 0x7f09023b;
    public static final int pk_choose_friend = 0x7f09023d;
    public static final int pk_choose_sys = 0x7f09023e;
    public static final int pk_choose_view = 0x7f09023f;
    public static final int pk_exit_agree = 0x7f090240;
    public static final int pk_exit_close = 0x7f090241;
    public static final int pk_exit_layout = 0x7f090242;
    public static final int pk_invite_agree = 0x7f090243;
    public static final int pk_invite_close = 0x7f090244;
    public static final int pk_invite_layout = 0x7f090245;
    public static final int pk_invite_tip = 0x7f090246;
    public static final int pk_invite_toast = 0x7f090247;
    public static final int pk_mine_five = 0x7f090248;
    public static final int pk_mine_four = 0x7f090249;
    public static final int pk_mine_one = 0x7f09024a;
    public static final int pk_mine_three = 0x7f09024b;
    public static final int pk_mine_two = 0x7f09024c;
    public static final int pk_permission_agree = 0x7f09024d;
    public static final int pk_permission_close = 0x7f09024e;
    public static final int pk_permission_view = 0x7f09024f;
    public static final int pk_result_five = 0x7f090250;
    public static final int pk_result_four = 0x7f090251;
    public static final int pk_result_one = 0x7f090252;
    public static final int pk_result_three = 0x7f090253;
    public static final int pk_result_two = 0x7f090254;
    public static final int pk_type_five = 0x7f090255;
    public static final int pk_type_four = 0x7f090256;
    public static final int pk_type_name = 0x7f090257;
    public static final int pk_type_one = 0x7f090258;
    public static final int pk_type_three = 0x7f090259;
    public static final int pk_type_two = 0x7f09025a;
    public static final int progressBar = 0x7f09025f;
    public static final int question_result_answer_count = 0x7f090264;
    public static final int question_result_answer_right_num = 0x7f090265;
    public static final int question_result_close = 0x7f090266;
    public static final int question_result_friend_help_num = 0x7f090267;
    public static final int question_result_gain_reward = 0x7f090268;
    public static final int question_result_progressBar = 0x7f090269;
    public static final int question_result_reward_detail = 0x7f09026a;
    public static final int rabbit_close = 0x7f09026b;
    public static final int rabbit_cont = 0x7f09026c;
    public static final int rabbit_cont_container = 0x7f09026d;
    public static final int rabbit_rect = 0x7f09026e;
    public static final int rabbit_recyclerView = 0x7f09026f;
    public static final int rabbit_start = 0x7f090270;
    public static final int rabbit_statusBar = 0x7f090271;
    public static final int rabbit_view = 0x7f090272;
    public static final int red_packet_close = 0x7f090276;
    public static final int red_packet_mini_game = 0x7f090277;
    public static final int red_packet_start = 0x7f090278;
    public static final int red_packet_statusBar = 0x7f090279;
    public static final int red_question_release_random = 0x7f09036a;
    public static final int red_question_release_statusBar = 0x7f09027a;
    public static final int red_question_result_statusBar = 0x7f09027b;
    public static final int red_story_release_statusBar = 0x7f09027c;
    public static final int reward_tip = 0x7f090280;
    public static final int serch_redp_cont = 0x7f09029f;
    public static final int shop_address = 0x7f0902a1;
    public static final int shop_address_close = 0x7f0902a2;
    public static final int shop_address_cont_container = 0x7f0902a3;
    public static final int shop_address_statusBar = 0x7f0902a4;
    public static final int shop_cont_recycler = 0x7f0902a5;
    public static final int shop_contact_address = 0x7f0902a6;
    public static final int shop_contact_address_copy = 0x7f0902a7;
    public static final int shop_contact_close = 0x7f0902a8;
    public static final int shop_contact_nick = 0x7f0902a9;
    public static final int shop_contact_nick_copy = 0x7f0902aa;
    public static final int shop_contact_phone = 0x7f0902ab;
    public static final int shop_contact_phone_copy = 0x7f0902ac;
    public static final int shop_contact_statusBar = 0x7f0902ad;
    public static final int shop_contact_submit = 0x7f0902ae;
    public static final int shop_contact_way_submit = 0x7f0902af;
    public static final int shop_help_cont_container = 0x7f0902b0;
    public static final int shop_help_title = 0x7f0902b1;
    public static final int shop_limit = 0x7f0902b2;
    public static final int shop_limit_add_time = 0x7f0902b3;
    public static final int shop_mine_help_close = 0x7f0902b4;
    public static final int shop_mine_help_fresh_layout = 0x7f0902b5;
    public static final int shop_mine_help_recycler = 0x7f0902b6;
    public static final int shop_mine_help_statusBar = 0x7f0902b7;
    public static final int shop_progress_recycler = 0x7f0902b8;
    public static final int shop_release_question_close = 0x7f0902b9;
    public static final int shop_release_question_option_a = 0x7f0902ba;
    public static final int shop_release_question_option_b = 0x7f0902bb;
    public static final int shop_release_question_option_c = 0x7f0902bc;
    public static final int shop_release_question_option_right = 0x7f0902bd;
    public static final int shop_release_question_submit = 0x7f0902be;
    public static final int shop_release_question_title = 0x7f0902bf;
    public static final int shop_release_statusBar = 0x7f0902c0;
    public static final int shop_title = 0x7f0902c1;
    public static final int sign_ad_tag = 0x7f0902c6;
    public static final int sign_share_tag = 0x7f0902c7;
    public static final int splash_app = 0x7f0902d1;
    public static final int splash_cont_tag = 0x7f0902d2;
    public static final int splash_container = 0x7f0902d3;
    public static final int splash_logo_gifImageView = 0x7f0902d4;
    public static final int splash_slogan = 0x7f0902d5;
    public static final int story_fresh_layout = 0x7f0902ee;
    public static final int story_info_close = 0x7f0902ef;
    public static final int story_info_cont = 0x7f0902f0;
    public static final int story_info_cont_ad_card = 0x7f0902f1;
    public static final int story_info_cont_ad_layout = 0x7f0902f2;
    public static final int story_info_statusBar = 0x7f0902f3;
    public static final int story_recyclerView = 0x7f0902f4;
    public static final int story_user_info_close = 0x7f0902f5;
    public static final int task_setting = 0x7f090307;
    public static final int text = 0x7f09030c;
    public static final int us_fun_logout_tag = 0x7f090354;
    public static final int us_fun_platform_tag = 0x7f090355;
    public static final int us_fun_privacy_tag = 0x7f090356;
    public static final int us_fun_user_tag = 0x7f090357;
    public static final int user_account_setting = 0x7f090359;
    public static final int user_vip_tag = 0x7f09035a;
    public static final int video_ad_conver = 0x7f09035c;
    public static final int viewPager = 0x7f09035d;
    public static final int word_char_back = 0x7f090366;
    public static final int word_char_cont = 0x7f090367;
    public static final int word_char_recyclerView = 0x7f090368;
    public static final int word_char_serch = 0x7f090369;

    private id() {}
  }

  /**
   * Holds the layout IDs, type byte 0x0c. The names activiey_trans and dialog_shop_statsu_no are
   * spelled this way in the resources, and any reference must use that exact spelling.
   */
  public static final class layout {
    public static final int activiey_trans = 0x7f0c001c;
    public static final int activity_about = 0x7f0c001d;
    public static final int activity_aquestion_release = 0x7f0c001e;
    public static final int activity_aquestion_result = 0x7f0c001f;
    public static final int activity_main = 0x7f0c0020;
    public static final int activity_numbers_pk = 0x7f0c0021;
    public static final int activity_rabbit = 0x7f0c0022;
    public static final int activity_red_packet = 0x7f0c0023;
    public static final int activity_shop_contact_add = 0x7f0c0024;
    public static final int activity_shop_contact_check = 0x7f0c0025;
    public static final int activity_shop_help = 0x7f0c0026;
    public static final int activity_shop_help_watch = 0x7f0c0027;
    public static final int activity_shop_mine_address = 0x7f0c0028;
    public static final int activity_shop_mine_question = 0x7f0c0029;
    public static final int activity_shop_release_question = 0x7f0c002a;
    public static final int activity_shoping = 0x7f0c002b;
    public static final int activity_splash = 0x7f0c002c;
    public static final int activity_story_info = 0x7f0c002d;
    public static final int activity_story_release = 0x7f0c002e;
    public static final int activity_story_user_info = 0x7f0c002f;
    public static final int activity_word_serch_result = 0x7f0c0030;
    public static final int dialog_app_permission = 0x7f0c0046;
    public static final int dialog_audio_permission = 0x7f0c0047;
    public static final int dialog_common_toast = 0x7f0c0048;
    public static final int dialog_feedback = 0x7f0c0049;
    public static final int dialog_image_ad = 0x7f0c0041;
    public static final int dialog_loading = 0x7f0c004a;
    public static final int dialog_login_wx = 0x7f0c004b;
    public static final int dialog_pk_choose = 0x7f0c004c;
    public static final int dialog_pk_exit = 0x7f0c004d;
    public static final int dialog_pk_invite = 0x7f0c004e;
    public static final int dialog_pk_permission = 0x7f0c004f;
    public static final int dialog_reward = 0x7f0c0050;
    public static final int dialog_serch_redp = 0x7f0c0051;
    public static final int dialog_shop_statsu_no = 0x7f0c0052;
    public static final int dlg_dislike_custom = 0x7f0c0053;
    public static final int fragment_account_home = 0x7f0c0054;
    public static final int fragment_ai_cont = 0x7f0c0055;
    public static final int fragment_aidiom = 0x7f0c0056;
    public static final int fragment_aquestion = 0x7f0c0057;
    public static final int fragment_mine = 0x7f0c0058;
    public static final int fragment_mine_shop_help_tab = 0x7f0c0059;
    public static final int fragment_mine_task = 0x7f0c005a;
    public static final int fragment_mini_game = 0x7f0c005b;
    public static final int fragment_shop_mine_help_all = 0x7f0c005c;
    public static final int fragment_story = 0x7f0c005d;
    public static final int item_account_classify = 0x7f0c005e;
    public static final int item_ai_example_records = 0x7f0c005f;
    public static final int item_answer_result = 0x7f0c0060;
    public static final int item_aq_option = 0x7f0c0061;
    public static final int item_mine_address = 0x7f0c0062;
    public static final int item_mine_shop = 0x7f0c0063;
    public static final int item_mine_sign = 0x7f0c0064;
    public static final int item_mine_task = 0x7f0c0065;
    public static final int item_platform_shop = 0x7f0c0066;
    public static final int item_rabbit = 0x7f0c0067;
    public static final int item_shop_cont = 0x7f0c0068;
    public static final int item_shop_progress = 0x7f0c0069;
    public static final int item_story = 0x7f0c006a;
    public static final int item_user_story = 0x7f0c006b;
    public static final int item_word_py = 0x7f0c006c;
    public static final int item_word_serch_result = 0x7f0c006d;

    private layout() {}
  }

  /**
   * Holds the launcher icon IDs. These are the only resources of type byte 0x0e.
   */
  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  /**
   * Holds the raw resource IDs. Each number word appears as a plain name, one ending in "e" and one
   * ending in "r"; the names alone do not say what they hold.
   */
  public static final class raw {
    public static final int answer_again = 0x7f100000;
    public static final int awarded = 0x7f100001;
    public static final int began = 0x7f100002;
    public static final int correct = 0x7f100003;
    public static final int five = 0x7f100006;
    public static final int fivee = 0x7f100007;
    public static final int fiver = 0x7f100008;
    public static final int four = 0x7f100009;
    public static final int foure = 0x7f10000a;
    public static final int fourr = 0x7f10000b;
    public static final int keep = 0x7f10000c;
    public static final int one = 0x7f10000d;
    public static final int onee = 0x7f10000e;
    public static final int oner = 0x7f10000f;
    public static final int red_pakage_serch = 0x7f100010;
    public static final int six = 0x7f100011;
    public static final int sixe = 0x7f100012;
    public static final int sixr = 0x7f100013;
    public static final int three = 0x7f100014;
    public static final int threee = 0x7f100015;
    public static final int threer = 0x7f100016;
    public static final int two = 0x7f100017;
    public static final int twoe = 0x7f100018;
    public static final int twor = 0x7f100019;

    private raw() {}
  }

  /**
   * Holds the string IDs. The entry named d is kept under that name; nothing here shows what it
   * contains.
   */
  public static final class string {
    public static final int app_chars_word_tip = 0x7f11002b;
    public static final int app_name = 0x7f11002c;
    public static final int app_permission = 0x7f11002d;
    public static final int app_protocol_tip = 0x7f11002e;
    public static final int app_shop_tip = 0x7f11002f;
    public static final int audio_permission = 0x7f110031;
    public static final int d = 0x7f11005c;
    public static final int pk_permission = 0x7f1100c6;
    public static final int pk_rule = 0x7f1100c7;
    public static final int setting_about = 0x7f1100cc;

    private string() {}
  }

  /**
   * Holds the style IDs. Style names with an underscore, such as Theme_KevenFlyAir, stand for dotted
   * names in the resources.
   */
  public static final class style {
    public static final int BottomDialogAnima = 0x7f120113;
    public static final int CenterDialogAnimation = 0x7f120118;
    public static final int NoActionDialog = 0x7f120139;
    public static final int Theme_KevenFlyAir = 0x7f120209;
    public static final int TranslucentTheme = 0x7f1202b5;
    public static final int fullscreenTheme = 0x7f120414;
    public static final int launchTheme = 0x7f120415;
    public static final int myTransparent = 0x7f120416;
    public static final int statusTheme = 0x7f120417;
    public static final int tabText = 0x7f120418;

    private style() {}
  }

  /**
   * Each int array lists attribute IDs in ascending order. Each companion constant is an index into
   * that array and must stay in step with it.
   */
  public static final class styleable {
    /**
     * This array matches, one for one, the spannable attributes in R$attr plus typefaceType at the
     * end (0x7f040451).
     */
    public static final int[] RMultiTextView = {
        0x7f040345, 0x7f040346, 0x7f040347, 0x7f040348,
        0x7f040349, 0x7f04034a, 0x7f04034b, 0x7f04034c,
        0x7f04034d, 0x7f040451
    };
    /**
     * The indices 0 to 9 follow the order of RMultiTextView. Inserting an attribute shifts every
     * index after it.
     */
    public static final int RMultiTextView_spannableColor = 0;
    public static final int RMultiTextView_spannableEnd = 1;
    public static final int RMultiTextView_spannableEndTwo = 2;
    public static final int RMultiTextView_spannableIndex = 3;
    public static final int RMultiTextView_spannableShowUnderline = 4;
    public static final int RMultiTextView_spannableStart = 5;
    public static final int RMultiTextView_spannableStartTwo = 6;
    public static final int RMultiTextView_spannableString = 7;
    public static final int RMultiTextView_spannableStringTwo = 8;
    public static final int RMultiTextView_typefaceType = 9;
    /**
     * There are 20 entries, and indices 0 to 19 map to them in order. For example, index 13 is
     * maxValue (0x7f0402a5).
     */
    public static final int[] WaveProgress = {
        0x7f04002f, 0x7f04005d, 0x7f0400a8, 0x7f0400aa,
        0x7f040122, 0x7f040123, 0x7f0401c3, 0x7f0401c5,
        0x7f0401c7, 0x7f040253, 0x7f040254, 0x7f040255,
        0x7f040269, 0x7f0402a5, 0x7f040336, 0x7f040454,
        0x7f040455, 0x7f040456, 0x7f04045f, 0x7f040460
    };
    public static final int WaveProgress_antiAlias = 0;
    public static final int WaveProgress_bgCircleColor = 1;
    public static final int WaveProgress_circleColor = 2;
    public static final int WaveProgress_circleWidth = 3;
    public static final int WaveProgress_darkWaveAnimTime = 4;
    public static final int WaveProgress_darkWaveColor = 5;
    public static final int WaveProgress_hint = 6;
    public static final int WaveProgress_hintColor = 7;
    public static final int WaveProgress_hintSize = 8;
    public static final int WaveProgress_lightWaveAnimTime = 9;
    public static final int WaveProgress_lightWaveColor = 10;
    public static final int WaveProgress_lightWaveDirect = 11;
    public static final int WaveProgress_lockWave = 12;
    public static final int WaveProgress_maxValue = 13;
    public static final int WaveProgress_showLightWave = 14;
    public static final int WaveProgress_value = 15;
    public static final int WaveProgress_valueColor = 16;
    public static final int WaveProgress_valueSize = 17;
    public static final int WaveProgress_waveHeight = 18;
    public static final int WaveProgress_waveNum = 19;

    private styleable() {}
  }

  /**
   * Holds the XML resource IDs, type byte 0x14. There is a gap at 0x7f140002 between
   * data_extraction_rules and kfa_file_path.
   */
  public static final class xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;
    public static final int kfa_file_path = 0x7f140003;
    public static final int network_security_config = 0x7f140004;
    public static final int pangle_file_paths = 0x7f140005;

    private xml() {}
  }
}
