package com.home.udianshijia;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int fade = 0x7f01001e;

    public static final int hold = 0x7f010024;
  }

  public static final class attr {
    private attr() {}

    public static final int play_bg_line_color = 0x7f040411;

    public static final int play_bg_line_width = 0x7f040412;

    public static final int play_line_color = 0x7f040413;

    public static final int play_line_width = 0x7f040414;
  }

  public static final class color {
    private color() {}

    public static final int bg_1 = 0x7f060028;

    public static final int bg_2 = 0x7f060029;

    public static final int bg_3 = 0x7f06002a;

    public static final int bg_3_15 = 0x7f06002b;

    public static final int bg_4 = 0x7f06002c;

    public static final int bg_5 = 0x7f06002d;

    public static final int bg_6 = 0x7f06002e;

    public static final int bg_6_10 = 0x7f06002f;

    public static final int bg_7 = 0x7f060030;

    public static final int bg_8 = 0x7f060031;

    public static final int bg_score = 0x7f060032;

    public static final int bg_user = 0x7f060033;

    public static final int black = 0x7f060034;

    public static final int c7c7c7 = 0x7f06003f;

    public static final int color_c_1 = 0x7f060046;

    public static final int color_c_10 = 0x7f060047;

    public static final int color_c_11 = 0x7f060048;

    public static final int color_c_12 = 0x7f060049;

    public static final int color_c_2 = 0x7f06004a;

    public static final int color_c_3 = 0x7f06004b;

    public static final int color_c_4 = 0x7f06004c;

    public static final int color_c_5 = 0x7f06004d;

    public static final int color_c_6 = 0x7f06004e;

    public static final int color_c_7 = 0x7f06004f;

    public static final int color_c_8 = 0x7f060050;

    public static final int color_c_9 = 0x7f060051;

    public static final int color_e_1 = 0x7f060052;

    public static final int color_e_10 = 0x7f060053;

    public static final int color_e_11 = 0x7f060054;

    public static final int color_e_12 = 0x7f060055;

    public static final int color_e_2 = 0x7f060056;

    public static final int color_e_3 = 0x7f060057;

    public static final int color_e_4 = 0x7f060058;

    public static final int color_e_5 = 0x7f060059;

    public static final int color_e_6 = 0x7f06005a;

    public static final int color_e_7 = 0x7f06005b;

    public static final int color_e_8 = 0x7f06005c;

    public static final int color_e_9 = 0x7f06005d;

    public static final int color_s_1 = 0x7f06005e;

    public static final int color_s_10 = 0x7f06005f;

    public static final int color_s_11 = 0x7f060060;

    public static final int color_s_12 = 0x7f060061;

    public static final int color_s_2 = 0x7f060062;

    public static final int color_s_3 = 0x7f060063;

    public static final int color_s_4 = 0x7f060064;

    public static final int color_s_5 = 0x7f060065;

    public static final int color_s_6 = 0x7f060066;

    public static final int color_s_7 = 0x7f060067;

    public static final int color_s_8 = 0x7f060068;

    public static final int color_s_9 = 0x7f060069;

    public static final int d5d5d5 = 0x7f06006a;

    public static final int gray_10 = 0x7f0600a1;

    public static final int gray_15 = 0x7f0600a2;

    public static final int gray_20 = 0x7f0600a3;

    public static final int gray_30 = 0x7f0600a4;

    public static final int gray_38 = 0x7f0600a5;

    public static final int gray_4 = 0x7f0600a6;

    public static final int gray_50 = 0x7f0600a7;

    public static final int gray_54 = 0x7f0600a8;

    public static final int gray_60 = 0x7f0600a9;

    public static final int gray_75 = 0x7f0600aa;

    public static final int gray_87 = 0x7f0600ab;

    public static final int line_1 = 0x7f0600f5;

    public static final int line_10 = 0x7f0600f6;

    public static final int line_2 = 0x7f0600f7;

    public static final int load_bg = 0x7f0600f8;

    public static final int main_color = 0x7f060237;

    public static final int main_color_10 = 0x7f060238;

    public static final int main_color_30 = 0x7f060239;

    public static final int main_color_50 = 0x7f06023a;

    public static final int main_color_80 = 0x7f06023b;

    public static final int purple_200 = 0x7f0602f2;

    public static final int purple_500 = 0x7f0602f3;

    public static final int purple_700 = 0x7f0602f4;

    public static final int red = 0x7f0602f6;

    public static final int teal_200 = 0x7f060305;

    public static final int teal_700 = 0x7f060306;

    public static final int title_1 = 0x7f06030a;

    public static final int title_2 = 0x7f06030b;

    public static final int title_3 = 0x7f06030c;

    public static final int title_4 = 0x7f06030d;

    public static final int title_5 = 0x7f06030e;

    public static final int title_6 = 0x7f06030f;

    public static final int transparent = 0x7f060312;

    public static final int vault_default = 0x7f06031c;

    public static final int vault_default_c = 0x7f06031d;

    public static final int vault_home = 0x7f06031e;

    public static final int vault_home_c = 0x7f06031f;

    public static final int waring_line = 0x7f060320;

    public static final int white = 0x7f060321;

    public static final int white_10 = 0x7f060322;

    public static final int white_15 = 0x7f060323;

    public static final int white_20 = 0x7f060324;

    public static final int white_30 = 0x7f060325;

    public static final int white_38 = 0x7f060326;

    public static final int white_4 = 0x7f060327;

    public static final int white_40 = 0x7f060328;

    public static final int white_50 = 0x7f060329;

    public static final int white_54 = 0x7f06032a;

    public static final int white_60 = 0x7f06032b;

    public static final int white_74 = 0x7f06032c;

    public static final int white_80 = 0x7f06032d;

    public static final int white_87 = 0x7f06032e;
  }

  public static final class dimen {
    private dimen() {}

    public static final int common_margin = 0x7f070058;

    public static final int dp_0 = 0x7f070095;

    public static final int dp_0_1 = 0x7f070096;

    public static final int dp_0_3 = 0x7f070097;

    public static final int dp_0_5 = 0x7f070098;

    public static final int dp_1 = 0x7f070099;

    public static final int dp_10 = 0x7f07009a;

    public static final int dp_100 = 0x7f07009b;

    public static final int dp_101 = 0x7f07009c;

    public static final int dp_102 = 0x7f07009d;

    public static final int dp_103 = 0x7f07009e;

    public static final int dp_104 = 0x7f07009f;

    public static final int dp_105 = 0x7f0700a0;

    public static final int dp_106 = 0x7f0700a1;

    public static final int dp_107 = 0x7f0700a2;

    public static final int dp_108 = 0x7f0700a3;

    public static final int dp_109 = 0x7f0700a4;

    public static final int dp_11 = 0x7f0700a5;

    public static final int dp_110 = 0x7f0700a6;

    public static final int dp_111 = 0x7f0700a7;

    public static final int dp_112 = 0x7f0700a8;

    public static final int dp_113 = 0x7f0700a9;

    public static final int dp_114 = 0x7f0700aa;

    public static final int dp_115 = 0x7f0700ab;

    public static final int dp_116 = 0x7f0700ac;

    public static final int dp_117 = 0x7f0700ad;

    public static final int dp_118 = 0x7f0700ae;

    public static final int dp_119 = 0x7f0700af;

    public static final int dp_12 = 0x7f0700b0;

    public static final int dp_120 = 0x7f0700b1;

    public static final int dp_121 = 0x7f0700b2;

    public static final int dp_122 = 0x7f0700b3;

    public static final int dp_123 = 0x7f0700b4;

    public static final int dp_124 = 0x7f0700b5;

    public static final int dp_125 = 0x7f0700b6;

    public static final int dp_126 = 0x7f0700b7;

    public static final int dp_127 = 0x7f0700b8;

    public static final int dp_128 = 0x7f0700b9;

    public static final int dp_129 = 0x7f0700ba;

    public static final int dp_13 = 0x7f0700bb;

    public static final int dp_130 = 0x7f0700bc;

    public static final int dp_131 = 0x7f0700bd;

    public static final int dp_132 = 0x7f0700be;

    public static final int dp_133 = 0x7f0700bf;

    public static final int dp_134 = 0x7f0700c0;

    public static final int dp_135 = 0x7f0700c1;

    public static final int dp_136 = 0x7f0700c2;

    public static final int dp_137 = 0x7f0700c3;

    public static final int dp_138 = 0x7f0700c4;

    public static final int dp_139 = 0x7f0700c5;

    public static final int dp_14 = 0x7f0700c6;

    public static final int dp_140 = 0x7f0700c7;

    public static final int dp_141 = 0x7f0700c8;

    public static final int dp_142 = 0x7f0700c9;

    public static final int dp_143 = 0x7f0700ca;

    public static final int dp_144 = 0x7f0700cb;

    public static final int dp_145 = 0x7f0700cc;

    public static final int dp_146 = 0x7f0700cd;

    public static final int dp_147 = 0x7f0700ce;

    public static final int dp_148 = 0x7f0700cf;

    public static final int dp_149 = 0x7f0700d0;

    public static final int dp_15 = 0x7f0700d1;

    public static final int dp_150 = 0x7f0700d2;

    public static final int dp_151 = 0x7f0700d3;

    public static final int dp_152 = 0x7f0700d4;

    public static final int dp_153 = 0x7f0700d5;

    public static final int dp_154 = 0x7f0700d6;

    public static final int dp_155 = 0x7f0700d7;

    public static final int dp_156 = 0x7f0700d8;

    public static final int dp_157 = 0x7f0700d9;

    public static final int dp_158 = 0x7f0700da;

    public static final int dp_159 = 0x7f0700db;

    public static final int dp_16 = 0x7f0700dc;

    public static final int dp_160 = 0x7f0700dd;

    public static final int dp_161 = 0x7f0700de;

    public static final int dp_162 = 0x7f0700df;

    public static final int dp_163 = 0x7f0700e0;

    public static final int dp_164 = 0x7f0700e1;

    public static final int dp_165 = 0x7f0700e2;

    public static final int dp_166 = 0x7f0700e3;

    public static final int dp_167 = 0x7f0700e4;

    public static final int dp_168 = 0x7f0700e5;

    public static final int dp_169 = 0x7f0700e6;

    public static final int dp_17 = 0x7f0700e7;

    public static final int dp_170 = 0x7f0700e8;

    public static final int dp_171 = 0x7f0700e9;

    public static final int dp_172 = 0x7f0700ea;

    public static final int dp_173 = 0x7f0700eb;

    public static final int dp_174 = 0x7f0700ec;

    public static final int dp_175 = 0x7f0700ed;

    public static final int dp_176 = 0x7f0700ee;

    public static final int dp_177 = 0x7f0700ef;

    public static final int dp_178 = 0x7f0700f0;

    public static final int dp_179 = 0x7f0700f1;

    public static final int dp_18 = 0x7f0700f2;

    public static final int dp_180 = 0x7f0700f3;

    public static final int dp_181 = 0x7f0700f4;

    public static final int dp_182 = 0x7f0700f5;

    public static final int dp_183 = 0x7f0700f6;

    public static final int dp_184 = 0x7f0700f7;

    public static final int dp_185 = 0x7f0700f8;

    public static final int dp_186 = 0x7f0700f9;

    public static final int dp_187 = 0x7f0700fa;

    public static final int dp_188 = 0x7f0700fb;

    public static final int dp_189 = 0x7f0700fc;

    public static final int dp_19 = 0x7f0700fd;

    public static final int dp_190 = 0x7f0700fe;

    public static final int dp_191 = 0x7f0700ff;

    public static final int dp_192 = 0x7f070100;

    public static final int dp_193 = 0x7f070101;

    public static final int dp_194 = 0x7f070102;

    public static final int dp_195 = 0x7f070103;

    public static final int dp_196 = 0x7f070104;

    public static final int dp_197 = 0x7f070105;

    public static final int dp_198 = 0x7f070106;

    public static final int dp_199 = 0x7f070107;

    public static final int dp_1_5 = 0x7f070108;

    public static final int dp_2 = 0x7f070109;

    public static final int dp_20 = 0x7f07010a;

    public static final int dp_200 = 0x7f07010b;

    public static final int dp_201 = 0x7f07010c;

    public static final int dp_202 = 0x7f07010d;

    public static final int dp_203 = 0x7f07010e;

    public static final int dp_204 = 0x7f07010f;

    public static final int dp_205 = 0x7f070110;

    public static final int dp_206 = 0x7f070111;

    public static final int dp_207 = 0x7f070112;

    public static final int dp_208 = 0x7f070113;

    public static final int dp_209 = 0x7f070114;

    public static final int dp_21 = 0x7f070115;

    public static final int dp_210 = 0x7f070116;

    public static final int dp_211 = 0x7f070117;

    public static final int dp_212 = 0x7f070118;

    public static final int dp_213 = 0x7f070119;

    public static final int dp_214 = 0x7f07011a;

    public static final int dp_215 = 0x7f07011b;

    public static final int dp_216 = 0x7f07011c;

    public static final int dp_217 = 0x7f07011d;

    public static final int dp_218 = 0x7f07011e;

    public static final int dp_219 = 0x7f07011f;

    public static final int dp_22 = 0x7f070120;

    public static final int dp_220 = 0x7f070121;

    public static final int dp_221 = 0x7f070122;

    public static final int dp_222 = 0x7f070123;

    public static final int dp_223 = 0x7f070124;

    public static final int dp_224 = 0x7f070125;

    public static final int dp_225 = 0x7f070126;

    public static final int dp_226 = 0x7f070127;

    public static final int dp_227 = 0x7f070128;

    public static final int dp_228 = 0x7f070129;

    public static final int dp_229 = 0x7f07012a;

    public static final int dp_23 = 0x7f07012b;

    public static final int dp_230 = 0x7f07012c;

    public static final int dp_231 = 0x7f07012d;

    public static final int dp_232 = 0x7f07012e;

    public static final int dp_233 = 0x7f07012f;

    public static final int dp_234 = 0x7f070130;

    public static final int dp_235 = 0x7f070131;

    public static final int dp_236 = 0x7f070132;

    public static final int dp_237 = 0x7f070133;

    public static final int dp_238 = 0x7f070134;

    public static final int dp_239 = 0x7f070135;

    public static final int dp_24 = 0x7f070136;

    public static final int dp_240 = 0x7f070137;

    public static final int dp_241 = 0x7f070138;

    public static final int dp_242 = 0x7f070139;

    public static final int dp_243 = 0x7f07013a;

    public static final int dp_244 = 0x7f07013b;

    public static final int dp_245 = 0x7f07013c;

    public static final int dp_246 = 0x7f07013d;

    public static final int dp_247 = 0x7f07013e;

    public static final int dp_248 = 0x7f07013f;

    public static final int dp_249 = 0x7f070140;

    public static final int dp_25 = 0x7f070141;

    public static final int dp_250 = 0x7f070142;

    public static final int dp_251 = 0x7f070143;

    public static final int dp_252 = 0x7f070144;

    public static final int dp_253 = 0x7f070145;

    public static final int dp_254 = 0x7f070146;

    public static final int dp_255 = 0x7f070147;

    public static final int dp_256 = 0x7f070148;

    public static final int dp_257 = 0x7f070149;

    public static final int dp_258 = 0x7f07014a;

    public static final int dp_259 = 0x7f07014b;

    public static final int dp_26 = 0x7f07014c;

    public static final int dp_260 = 0x7f07014d;

    public static final int dp_261 = 0x7f07014e;

    public static final int dp_262 = 0x7f07014f;

    public static final int dp_263 = 0x7f070150;

    public static final int dp_264 = 0x7f070151;

    public static final int dp_265 = 0x7f070152;

    public static final int dp_266 = 0x7f070153;

    public static final int dp_267 = 0x7f070154;

    public static final int dp_268 = 0x7f070155;

    public static final int dp_269 = 0x7f070156;

    public static final int dp_27 = 0x7f070157;

    public static final int dp_270 = 0x7f070158;

    public static final int dp_271 = 0x7f070159;

    public static final int dp_272 = 0x7f07015a;

    public static final int dp_273 = 0x7f07015b;

    public static final int dp_274 = 0x7f07015c;

    public static final int dp_275 = 0x7f07015d;

    public static final int dp_276 = 0x7f07015e;

    public static final int dp_277 = 0x7f07015f;

    public static final int dp_278 = 0x7f070160;

    public static final int dp_279 = 0x7f070161;

    public static final int dp_28 = 0x7f070162;

    public static final int dp_280 = 0x7f070163;

    public static final int dp_281 = 0x7f070164;

    public static final int dp_282 = 0x7f070165;

    public static final int dp_283 = 0x7f070166;

    public static final int dp_284 = 0x7f070167;

    public static final int dp_285 = 0x7f070168;

    public static final int dp_286 = 0x7f070169;

    public static final int dp_287 = 0x7f07016a;

    public static final int dp_288 = 0x7f07016b;

    public static final int dp_289 = 0x7f07016c;

    public static final int dp_29 = 0x7f07016d;

    public static final int dp_290 = 0x7f07016e;

    public static final int dp_291 = 0x7f07016f;

    public static final int dp_292 = 0x7f070170;

    public static final int dp_293 = 0x7f070171;

    public static final int dp_294 = 0x7f070172;

    public static final int dp_295 = 0x7f070173;

    public static final int dp_296 = 0x7f070174;

    public static final int dp_297 = 0x7f070175;

    public static final int dp_298 = 0x7f070176;

    public static final int dp_299 = 0x7f070177;

    public static final int dp_2_5 = 0x7f070178;

    public static final int dp_3 = 0x7f070179;

    public static final int dp_30 = 0x7f07017a;

    public static final int dp_300 = 0x7f07017b;

    public static final int dp_301 = 0x7f07017c;

    public static final int dp_302 = 0x7f07017d;

    public static final int dp_303 = 0x7f07017e;

    public static final int dp_304 = 0x7f07017f;

    public static final int dp_305 = 0x7f070180;

    public static final int dp_306 = 0x7f070181;

    public static final int dp_307 = 0x7f070182;

    public static final int dp_308 = 0x7f070183;

    public static final int dp_309 = 0x7f070184;

    public static final int dp_31 = 0x7f070185;

    public static final int dp_310 = 0x7f070186;

    public static final int dp_311 = 0x7f070187;

    public static final int dp_312 = 0x7f070188;

    public static final int dp_313 = 0x7f070189;

    public static final int dp_314 = 0x7f07018a;

    public static final int dp_315 = 0x7f07018b;

    public static final int dp_316 = 0x7f07018c;

    public static final int dp_317 = 0x7f07018d;

    public static final int dp_318 = 0x7f07018e;

    public static final int dp_319 = 0x7f07018f;

    public static final int dp_32 = 0x7f070190;

    public static final int dp_320 = 0x7f070191;

    public static final int dp_321 = 0x7f070192;

    public static final int dp_322 = 0x7f070193;

    public static final int dp_323 = 0x7f070194;

    public static final int dp_324 = 0x7f070195;

    public static final int dp_325 = 0x7f070196;

    public static final int dp_326 = 0x7f070197;

    public static final int dp_327 = 0x7f070198;

    public static final int dp_328 = 0x7f070199;

    public static final int dp_329 = 0x7f07019a;

    public static final int dp_33 = 0x7f07019b;

    public static final int dp_330 = 0x7f07019c;

    public static final int dp_331 = 0x7f07019d;

    public static final int dp_332 = 0x7f07019e;

    public static final int dp_333 = 0x7f07019f;

    public static final int dp_334 = 0x7f0701a0;

    public static final int dp_335 = 0x7f0701a1;

    public static final int dp_336 = 0x7f0701a2;

    public static final int dp_337 = 0x7f0701a3;

    public static final int dp_338 = 0x7f0701a4;

    public static final int dp_339 = 0x7f0701a5;

    public static final int dp_34 = 0x7f0701a6;

    public static final int dp_340 = 0x7f0701a7;

    public static final int dp_341 = 0x7f0701a8;

    public static final int dp_342 = 0x7f0701a9;

    public static final int dp_343 = 0x7f0701aa;

    public static final int dp_344 = 0x7f0701ab;

    public static final int dp_345 = 0x7f0701ac;

    public static final int dp_346 = 0x7f0701ad;

    public static final int dp_347 = 0x7f0701ae;

    public static final int dp_348 = 0x7f0701af;

    public static final int dp_349 = 0x7f0701b0;

    public static final int dp_35 = 0x7f0701b1;

    public static final int dp_350 = 0x7f0701b2;

    public static final int dp_351 = 0x7f0701b3;

    public static final int dp_352 = 0x7f0701b4;

    public static final int dp_353 = 0x7f0701b5;

    public static final int dp_354 = 0x7f0701b6;

    public static final int dp_355 = 0x7f0701b7;

    public static final int dp_356 = 0x7f0701b8;

    public static final int dp_357 = 0x7f0701b9;

    public static final int dp_358 = 0x7f0701ba;

    public static final int dp_359 = 0x7f0701bb;

    public static final int dp_36 = 0x7f0701bc;

    public static final int dp_360 = 0x7f0701bd;

    public static final int dp_365 = 0x7f0701be;

    public static final int dp_37 = 0x7f0701bf;

    public static final int dp_370 = 0x7f0701c0;

    public static final int dp_38 = 0x7f0701c1;

    public static final int dp_39 = 0x7f0701c2;

    public static final int dp_3_5 = 0x7f0701c3;

    public static final int dp_4 = 0x7f0701c4;

    public static final int dp_40 = 0x7f0701c5;

    public static final int dp_400 = 0x7f0701c6;

    public static final int dp_41 = 0x7f0701c7;

    public static final int dp_410 = 0x7f0701c8;

    public static final int dp_42 = 0x7f0701c9;

    public static final int dp_422 = 0x7f0701ca;

    public static final int dp_43 = 0x7f0701cb;

    public static final int dp_44 = 0x7f0701cc;

    public static final int dp_45 = 0x7f0701cd;

    public static final int dp_46 = 0x7f0701ce;

    public static final int dp_47 = 0x7f0701cf;

    public static final int dp_472 = 0x7f0701d0;

    public static final int dp_48 = 0x7f0701d1;

    public static final int dp_49 = 0x7f0701d2;

    public static final int dp_4_5 = 0x7f0701d3;

    public static final int dp_5 = 0x7f0701d4;

    public static final int dp_50 = 0x7f0701d5;

    public static final int dp_500 = 0x7f0701d6;

    public static final int dp_51 = 0x7f0701d7;

    public static final int dp_52 = 0x7f0701d8;

    public static final int dp_53 = 0x7f0701d9;

    public static final int dp_54 = 0x7f0701da;

    public static final int dp_55 = 0x7f0701db;

    public static final int dp_56 = 0x7f0701dc;

    public static final int dp_57 = 0x7f0701dd;

    public static final int dp_58 = 0x7f0701de;

    public static final int dp_59 = 0x7f0701df;

    public static final int dp_6 = 0x7f0701e0;

    public static final int dp_60 = 0x7f0701e1;

    public static final int dp_600 = 0x7f0701e2;

    public static final int dp_61 = 0x7f0701e3;

    public static final int dp_62 = 0x7f0701e4;

    public static final int dp_63 = 0x7f0701e5;

    public static final int dp_64 = 0x7f0701e6;

    public static final int dp_640 = 0x7f0701e7;

    public static final int dp_65 = 0x7f0701e8;

    public static final int dp_66 = 0x7f0701e9;

    public static final int dp_67 = 0x7f0701ea;

    public static final int dp_68 = 0x7f0701eb;

    public static final int dp_69 = 0x7f0701ec;

    public static final int dp_7 = 0x7f0701ed;

    public static final int dp_70 = 0x7f0701ee;

    public static final int dp_71 = 0x7f0701ef;

    public static final int dp_72 = 0x7f0701f0;

    public static final int dp_720 = 0x7f0701f1;

    public static final int dp_73 = 0x7f0701f2;

    public static final int dp_74 = 0x7f0701f3;

    public static final int dp_75 = 0x7f0701f4;

    public static final int dp_76 = 0x7f0701f5;

    public static final int dp_77 = 0x7f0701f6;

    public static final int dp_78 = 0x7f0701f7;

    public static final int dp_79 = 0x7f0701f8;

    public static final int dp_8 = 0x7f0701f9;

    public static final int dp_80 = 0x7f0701fa;

    public static final int dp_81 = 0x7f0701fb;

    public static final int dp_82 = 0x7f0701fc;

    public static final int dp_83 = 0x7f0701fd;

    public static final int dp_84 = 0x7f0701fe;

    public static final int dp_85 = 0x7f0701ff;

    public static final int dp_86 = 0x7f070200;

    public static final int dp_87 = 0x7f070201;

    public static final int dp_88 = 0x7f070202;

    public static final int dp_89 = 0x7f070203;

    public static final int dp_9 = 0x7f070204;

    public static final int dp_90 = 0x7f070205;

    public static final int dp_91 = 0x7f070206;

    public static final int dp_92 = 0x7f070207;

    public static final int dp_93 = 0x7f070208;

    public static final int dp_94 = 0x7f070209;

    public static final int dp_95 = 0x7f07020a;

    public static final int dp_96 = 0x7f07020b;

    public static final int dp_97 = 0x7f07020c;

    public static final int dp_98 = 0x7f07020d;

    public static final int dp_99 = 0x7f07020e;

    public static final int dp_m_1 = 0x7f07020f;

    public static final int dp_m_10 = 0x7f070210;

    public static final int dp_m_12 = 0x7f070211;

    public static final int dp_m_2 = 0x7f070212;

    public static final int dp_m_20 = 0x7f070213;

    public static final int dp_m_30 = 0x7f070214;

    public static final int dp_m_5 = 0x7f070215;

    public static final int dp_m_60 = 0x7f070216;

    public static final int dp_m_8 = 0x7f070217;

    public static final int sp_10 = 0x7f0704c0;

    public static final int sp_11 = 0x7f0704c1;

    public static final int sp_12 = 0x7f0704c2;

    public static final int sp_13 = 0x7f0704c3;

    public static final int sp_14 = 0x7f0704c4;

    public static final int sp_15 = 0x7f0704c5;

    public static final int sp_16 = 0x7f0704c6;

    public static final int sp_17 = 0x7f0704c7;

    public static final int sp_18 = 0x7f0704c8;

    public static final int sp_19 = 0x7f0704c9;

    public static final int sp_20 = 0x7f0704ca;

    public static final int sp_21 = 0x7f0704cb;

    public static final int sp_22 = 0x7f0704cc;

    public static final int sp_23 = 0x7f0704cd;

    public static final int sp_24 = 0x7f0704ce;

    public static final int sp_25 = 0x7f0704cf;

    public static final int sp_28 = 0x7f0704d0;

    public static final int sp_30 = 0x7f0704d1;

    public static final int sp_32 = 0x7f0704d2;

    public static final int sp_34 = 0x7f0704d3;

    public static final int sp_36 = 0x7f0704d4;

    public static final int sp_38 = 0x7f0704d5;

    public static final int sp_40 = 0x7f0704d6;

    public static final int sp_42 = 0x7f0704d7;

    public static final int sp_48 = 0x7f0704d8;

    public static final int sp_6 = 0x7f0704d9;

    public static final int sp_7 = 0x7f0704da;

    public static final int sp_8 = 0x7f0704db;

    public static final int sp_9 = 0x7f0704dc;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_exit = 0x7f080075;

    public static final int bg_exit_app = 0x7f080076;

    public static final int bg_exit_empty = 0x7f080077;

    public static final int bg_home = 0x7f080078;

    public static final int bg_no_exit = 0x7f080079;

    public static final int bg_share = 0x7f08007a;

    public static final int bg_splash = 0x7f08007b;

    public static final int eh4 = 0x7f080090;

    public static final int ic_back_black = 0x7f0800ff;

    public static final int ic_back_white = 0x7f080100;

    public static final int ic_back_white_toolbar = 0x7f080101;

    public static final int ic_channel_history_back = 0x7f080102;

    public static final int ic_channel_history_gray = 0x7f080103;

    public static final int ic_channel_kan = 0x7f080104;

    public static final int ic_channel_score = 0x7f080105;

    public static final int ic_check_normal = 0x7f080106;

    public static final int ic_check_pressed = 0x7f080107;

    public static final int ic_close_black = 0x7f080109;

    public static final int ic_close_gray = 0x7f08010a;

    public static final int ic_delete = 0x7f08010b;

    public static final int ic_down = 0x7f08010c;

    public static final int ic_download = 0x7f08010d;

    public static final int ic_download_selected = 0x7f08010f;

    public static final int ic_download_video = 0x7f080110;

    public static final int ic_enter_gray = 0x7f080111;

    public static final int ic_faver = 0x7f080112;

    public static final int ic_faver_un = 0x7f080113;

    public static final int ic_home_search = 0x7f080115;

    public static final int ic_hot = 0x7f080116;

    public static final int ic_launcher_background = 0x7f080119;

    public static final int ic_launcher_foreground = 0x7f08011a;

    public static final int ic_lock_btn = 0x7f08011b;

    public static final int ic_more = 0x7f08011f;

    public static final int ic_no_search = 0x7f080124;

    public static final int ic_pic_1500_410 = 0x7f080125;

    public static final int ic_pic_255_340 = 0x7f080126;

    public static final int ic_pic_480_270 = 0x7f080127;

    public static final int ic_pic_832_468 = 0x7f080128;

    public static final int ic_search_black = 0x7f080129;

    public static final int ic_search_white = 0x7f08012a;

    public static final int ic_setting = 0x7f08012b;

    public static final int ic_share = 0x7f08012c;

    public static final int ic_shrink = 0x7f08012d;

    public static final int ic_unlock_btn = 0x7f08012f;

    public static final int ic_user_download = 0x7f080130;

    public static final int ic_user_favior = 0x7f080131;

    public static final int ic_user_pian = 0x7f080132;

    public static final int ic_video_enlarge = 0x7f080133;

    public static final int ic_video_next = 0x7f080134;

    public static final int icon_rank_one = 0x7f080138;

    public static final int icon_rank_three = 0x7f080139;

    public static final int icon_rank_two = 0x7f08013a;

    public static final int logo_blue = 0x7f0802ff;

    public static final int logo_white = 0x7f080301;

    public static final int selector_main_color = 0x7f080385;

    public static final int shape_channel_bg_1 = 0x7f08038c;

    public static final int shape_checkbox = 0x7f08038d;

    public static final int shape_circle_main = 0x7f08038e;

    public static final int shape_cursor = 0x7f08038f;

    public static final int shape_episode_normal = 0x7f080390;

    public static final int shape_exit_bottom = 0x7f080391;

    public static final int shape_gradient_0 = 0x7f080392;

    public static final int shape_gradient_1 = 0x7f080393;

    public static final int shape_gradient_10 = 0x7f080394;

    public static final int shape_gradient_11 = 0x7f080395;

    public static final int shape_gradient_12 = 0x7f080396;

    public static final int shape_gradient_2 = 0x7f080397;

    public static final int shape_gradient_3 = 0x7f080398;

    public static final int shape_gradient_4 = 0x7f080399;

    public static final int shape_gradient_5 = 0x7f08039a;

    public static final int shape_gradient_6 = 0x7f08039b;

    public static final int shape_gradient_7 = 0x7f08039c;

    public static final int shape_gradient_8 = 0x7f08039d;

    public static final int shape_gradient_9 = 0x7f08039e;

    public static final int shape_gray30_radius12 = 0x7f08039f;

    public static final int shape_gray_10 = 0x7f0803a0;

    public static final int shape_gray_15 = 0x7f0803a1;

    public static final int shape_home_search_gray = 0x7f0803a2;

    public static final int shape_home_search_white = 0x7f0803a3;

    public static final int shape_info_white = 0x7f0803a4;

    public static final int shape_land_episode_bg = 0x7f0803a5;

    public static final int shape_lock_bg = 0x7f0803a6;

    public static final int shape_main_color_normal = 0x7f0803a8;

    public static final int shape_main_color_pressed = 0x7f0803a9;

    public static final int shape_play_eposide_avi = 0x7f0803aa;

    public static final int shape_push_more = 0x7f0803ac;

    public static final int shape_rank_white = 0x7f0803ad;

    public static final int shape_search_tag = 0x7f0803ae;

    public static final int shape_seek_history_progress = 0x7f0803af;

    public static final int shape_speed_line = 0x7f0803b0;

    public static final int shape_vault_default = 0x7f0803b1;

    public static final int shape_vault_home = 0x7f0803b2;

    public static final int shape_video_bottom = 0x7f0803b3;

    public static final int shape_video_title_bg = 0x7f0803b4;

    public static final int shape_video_top = 0x7f0803b5;

    public static final int shape_white = 0x7f0803b6;

    public static final int shape_white10_radius8 = 0x7f0803b7;

    public static final int shape_white_10 = 0x7f0803b8;

    public static final int shape_white_50 = 0x7f0803b9;

    public static final int shape_white_radius16 = 0x7f0803ba;

    public static final int shape_white_radius16_bottom = 0x7f0803bb;

    public static final int shape_white_radius16_up = 0x7f0803bc;

    public static final int tab_ad_video_second = 0x7f0803d2;

    public static final int tab_ad_video_select = 0x7f0803d3;

    public static final int tab_ad_video_un_select = 0x7f0803d4;

    public static final int tab_home_second = 0x7f0803d5;

    public static final int tab_home_select = 0x7f0803d6;

    public static final int tab_home_un_select = 0x7f0803d7;

    public static final int tab_my_second = 0x7f0803d8;

    public static final int tab_my_select = 0x7f0803d9;

    public static final int tab_my_un_select = 0x7f0803da;

    public static final int tab_rank_second = 0x7f0803db;

    public static final int tab_rank_select = 0x7f0803dc;

    public static final int tab_rank_un_select = 0x7f0803dd;

    public static final int video_progress_bar = 0x7f08040a;
  }

  public static final class id {
    private id() {}

    public static final int app_bar = 0x7f0a0062;

    public static final int avi = 0x7f0a0072;

    public static final int avi_poster = 0x7f0a0073;

    public static final int back = 0x7f0a0074;

    public static final int back_tiny = 0x7f0a0075;

    public static final int banner = 0x7f0a0076;

    public static final int banner_hint = 0x7f0a0078;

    public static final int bg_bar = 0x7f0a0089;

    public static final int bottom_bar = 0x7f0a008e;

    public static final int bottom_bar_delegate_container = 0x7f0a008f;

    public static final int bottom_progressbar = 0x7f0a0090;

    public static final int checkBox = 0x7f0a00ad;

    public static final int container_ad = 0x7f0a00c7;

    public static final int current = 0x7f0a00d3;

    public static final int et_search = 0x7f0a0115;

    public static final int fl = 0x7f0a0158;

    public static final int flowlayout_tag = 0x7f0a0169;

    public static final int fullscreen = 0x7f0a016f;

    public static final int guideline2 = 0x7f0a0183;

    public static final int guideline3 = 0x7f0a0184;

    public static final int guideline4 = 0x7f0a0185;

    public static final int imageView = 0x7f0a0197;

    public static final int imageView2 = 0x7f0a0198;

    public static final int imageView3 = 0x7f0a0199;

    public static final int item_bottom_icon = 0x7f0a01a2;

    public static final int iv_app = 0x7f0a01a8;

    public static final int iv_back = 0x7f0a01aa;

    public static final int iv_banner = 0x7f0a01ac;

    public static final int iv_bg_icon = 0x7f0a01ad;

    public static final int iv_channel_bg = 0x7f0a01ae;

    public static final int iv_channel_history = 0x7f0a01af;

    public static final int iv_channel_pic = 0x7f0a01b0;

    public static final int iv_check_all = 0x7f0a01b1;

    public static final int iv_clear = 0x7f0a01b2;

    public static final int iv_close = 0x7f0a01b3;

    public static final int iv_delete = 0x7f0a01b6;

    public static final int iv_download = 0x7f0a01b8;

    public static final int iv_enter = 0x7f0a01b9;

    public static final int iv_episode_line = 0x7f0a01ba;

    public static final int iv_favior = 0x7f0a01bc;

    public static final int iv_icon = 0x7f0a01bd;

    public static final int iv_info_enter = 0x7f0a01c2;

    public static final int iv_mohu_bg = 0x7f0a01c7;

    public static final int iv_poster = 0x7f0a01cc;

    public static final int iv_rank = 0x7f0a01cf;

    public static final int iv_search = 0x7f0a01d2;

    public static final int iv_selected = 0x7f0a01d3;

    public static final int iv_share = 0x7f0a01d4;

    public static final int iv_switch_next = 0x7f0a01d9;

    public static final int iv_title_back = 0x7f0a01db;

    public static final int iv_vault = 0x7f0a01dd;

    public static final int layout_ad_play = 0x7f0a0612;

    public static final int layout_bar = 0x7f0a0613;

    public static final int layout_bottom = 0x7f0a0614;

    public static final int layout_check_all = 0x7f0a0615;

    public static final int layout_comedy = 0x7f0a0616;

    public static final int layout_content = 0x7f0a0617;

    public static final int layout_coordinator = 0x7f0a0618;

    public static final int layout_delegate_container = 0x7f0a0619;

    public static final int layout_empty = 0x7f0a061b;

    public static final int layout_enter = 0x7f0a061c;

    public static final int layout_episode = 0x7f0a061d;

    public static final int layout_episode_line = 0x7f0a061e;

    public static final int layout_episode_selected = 0x7f0a061f;

    public static final int layout_favorite = 0x7f0a0620;

    public static final int layout_function = 0x7f0a0621;

    public static final int layout_history_more = 0x7f0a0623;

    public static final int layout_hot = 0x7f0a0624;

    public static final int layout_introduce = 0x7f0a0625;

    public static final int layout_look = 0x7f0a0626;

    public static final int layout_love = 0x7f0a0627;

    public static final int layout_no = 0x7f0a0628;

    public static final int layout_parent = 0x7f0a0629;

    public static final int layout_policy = 0x7f0a062a;

    public static final int layout_poster = 0x7f0a062b;

    public static final int layout_recommend = 0x7f0a062c;

    public static final int layout_scroll_bottom = 0x7f0a062d;

    public static final int layout_search_hot = 0x7f0a062e;

    public static final int layout_search_result = 0x7f0a062f;

    public static final int layout_setting = 0x7f0a0630;

    public static final int layout_smartTabLayout = 0x7f0a0631;

    public static final int layout_tag = 0x7f0a0632;

    public static final int layout_title = 0x7f0a0633;

    public static final int layout_top = 0x7f0a0634;

    public static final int layout_upgrate = 0x7f0a0635;

    public static final int layout_user_agree = 0x7f0a0636;

    public static final int layout_vault = 0x7f0a0637;

    public static final int layout_web = 0x7f0a0638;

    public static final int layout_web_loading = 0x7f0a0639;

    public static final int line = 0x7f0a0644;

    public static final int linearLayoutCompat = 0x7f0a0648;

    public static final int linearLayoutCompat10 = 0x7f0a0649;

    public static final int linearLayoutCompat11 = 0x7f0a064a;

    public static final int linearLayoutCompat2 = 0x7f0a064b;

    public static final int linearLayoutCompat3 = 0x7f0a064c;

    public static final int linearLayoutCompat4 = 0x7f0a064d;

    public static final int linearLayoutCompat5 = 0x7f0a064e;

    public static final int linearLayoutCompat6 = 0x7f0a064f;

    public static final int linearLayoutCompat7 = 0x7f0a0650;

    public static final int linearLayoutCompat8 = 0x7f0a0651;

    public static final int linearLayoutCompat9 = 0x7f0a0652;

    public static final int loading = 0x7f0a0666;

    public static final int lock_screen = 0x7f0a066a;

    public static final int lottieAnimationView = 0x7f0a066b;

    public static final int play_progress = 0x7f0a06e6;

    public static final int progress = 0x7f0a06ec;

    public static final int recyclerView_channel = 0x7f0a06f8;

    public static final int recyclerView_comedy = 0x7f0a06f9;

    public static final int recyclerView_data = 0x7f0a06fa;

    public static final int recyclerView_episode = 0x7f0a06fb;

    public static final int recyclerView_episode_line = 0x7f0a06fc;

    public static final int recyclerView_history = 0x7f0a06fd;

    public static final int recyclerView_home = 0x7f0a06fe;

    public static final int recyclerView_hot = 0x7f0a06ff;

    public static final int recyclerView_love = 0x7f0a0700;

    public static final int recyclerView_plot = 0x7f0a0701;

    public static final int recyclerView_recommend = 0x7f0a0702;

    public static final int recyclerView_region = 0x7f0a0703;

    public static final int recyclerView_search = 0x7f0a0704;

    public static final int recyclerView_search_hot = 0x7f0a0705;

    public static final int recyclerView_sort = 0x7f0a0706;

    public static final int recyclerView_speed = 0x7f0a0707;

    public static final int recyclerView_vault = 0x7f0a0708;

    public static final int recyclerView_year = 0x7f0a0709;

    public static final int scrollView = 0x7f0a073a;

    public static final int small_close = 0x7f0a077d;

    public static final int smartRefreshLayout = 0x7f0a0780;

    public static final int smartRefreshLayout_rank = 0x7f0a0781;

    public static final int splash_container = 0x7f0a078b;

    public static final int start = 0x7f0a07a1;

    public static final int surface_container = 0x7f0a07ae;

    public static final int textView = 0x7f0a07cb;

    public static final int textView10 = 0x7f0a07cc;

    public static final int textView11 = 0x7f0a07cd;

    public static final int textView12 = 0x7f0a07ce;

    public static final int textView14 = 0x7f0a07cf;

    public static final int textView15 = 0x7f0a07d0;

    public static final int textView2 = 0x7f0a07d1;

    public static final int textView3 = 0x7f0a07d2;

    public static final int textView4 = 0x7f0a07d3;

    public static final int textView5 = 0x7f0a07d4;

    public static final int textView6 = 0x7f0a07d5;

    public static final int textView7 = 0x7f0a07d6;

    public static final int textView8 = 0x7f0a07d7;

    public static final int textView9 = 0x7f0a07d8;

    public static final int thumb = 0x7f0a07ea;

    public static final int title = 0x7f0a07ec;

    public static final int toolbar = 0x7f0a07f1;

    public static final int toolbar_layout = 0x7f0a07f2;

    public static final int total = 0x7f0a07f5;

    public static final int tv_all_channel = 0x7f0a0813;

    public static final int tv_bottom_item = 0x7f0a081d;

    public static final int tv_cancel = 0x7f0a081e;

    public static final int tv_category = 0x7f0a081f;

    public static final int tv_channel_favior = 0x7f0a0821;

    public static final int tv_channel_sort = 0x7f0a0822;

    public static final int tv_channel_title = 0x7f0a0823;

    public static final int tv_channel_vault = 0x7f0a0824;

    public static final int tv_check_all = 0x7f0a0825;

    public static final int tv_count = 0x7f0a082b;

    public static final int tv_delete = 0x7f0a082e;

    public static final int tv_description = 0x7f0a0831;

    public static final int tv_director = 0x7f0a0834;

    public static final int tv_disk = 0x7f0a0835;

    public static final int tv_edit = 0x7f0a0838;

    public static final int tv_edit_all = 0x7f0a0839;

    public static final int tv_episode = 0x7f0a083b;

    public static final int tv_episode_count = 0x7f0a083c;

    public static final int tv_episode_line = 0x7f0a083d;

    public static final int tv_episode_poster = 0x7f0a083e;

    public static final int tv_exit = 0x7f0a083f;

    public static final int tv_focal = 0x7f0a0840;

    public static final int tv_focus = 0x7f0a0841;

    public static final int tv_hint = 0x7f0a0843;

    public static final int tv_introduce = 0x7f0a0844;

    public static final int tv_land_episode = 0x7f0a0846;

    public static final int tv_list = 0x7f0a0847;

    public static final int tv_main_charactor = 0x7f0a084a;

    public static final int tv_no_exit = 0x7f0a084d;

    public static final int tv_param = 0x7f0a0855;

    public static final int tv_per_intro = 0x7f0a0856;

    public static final int tv_period = 0x7f0a0857;

    public static final int tv_policy = 0x7f0a085a;

    public static final int tv_policy_hint = 0x7f0a085b;

    public static final int tv_policy_more = 0x7f0a085c;

    public static final int tv_position = 0x7f0a085d;

    public static final int tv_push_more = 0x7f0a085f;

    public static final int tv_score = 0x7f0a0862;

    public static final int tv_search = 0x7f0a0863;

    public static final int tv_speed = 0x7f0a0868;

    public static final int tv_speed_play = 0x7f0a0869;

    public static final int tv_subtitle = 0x7f0a086a;

    public static final int tv_sure = 0x7f0a086c;

    public static final int tv_time = 0x7f0a086f;

    public static final int tv_title = 0x7f0a0871;

    public static final int tv_type = 0x7f0a0874;

    public static final int tv_types = 0x7f0a0875;

    public static final int tv_upgrate_hint = 0x7f0a0876;

    public static final int tv_upgrate_more = 0x7f0a0877;

    public static final int tv_user_agree_hint = 0x7f0a0878;

    public static final int tv_user_agree_more = 0x7f0a0879;

    public static final int tv_vault = 0x7f0a087a;

    public static final int tv_vault_count = 0x7f0a087b;

    public static final int tv_vault_home = 0x7f0a087c;

    public static final int tv_versionCode = 0x7f0a087d;

    public static final int tv_video_count = 0x7f0a087f;

    public static final int tv_vip = 0x7f0a0880;

    public static final int tv_yu = 0x7f0a0884;

    public static final int videoPlayer = 0x7f0a089c;

    public static final int view = 0x7f0a089f;

    public static final int view2 = 0x7f0a08a0;

    public static final int viewPager = 0x7f0a08a1;

    public static final int view_line = 0x7f0a08a3;

    public static final int viewpager = 0x7f0a08ad;

    public static final int viewpager_rank = 0x7f0a08ae;

    public static final int viewpagertab = 0x7f0a08af;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0d002e;

    public static final int activity_play = 0x7f0d002f;

    public static final int activity_policy = 0x7f0d0030;

    public static final int activity_splash = 0x7f0d0031;

    public static final int base_layout_car_empty = 0x7f0d0033;

    public static final int base_layout_empty = 0x7f0d0034;

    public static final int base_layout_error = 0x7f0d0035;

    public static final int base_layout_loading = 0x7f0d0036;

    public static final int base_layout_net_error = 0x7f0d0037;

    public static final int base_layout_server_error = 0x7f0d0038;

    public static final int fragment_ad_video = 0x7f0d0059;

    public static final int fragment_base_bottom = 0x7f0d005a;

    public static final int fragment_channel_all_category = 0x7f0d005b;

    public static final int fragment_channel_category = 0x7f0d005c;

    public static final int fragment_channel_search = 0x7f0d005d;

    public static final int fragment_channel_sort = 0x7f0d005e;

    public static final int fragment_download = 0x7f0d005f;

    public static final int fragment_download_list = 0x7f0d0060;

    public static final int fragment_favorite_channel = 0x7f0d0061;

    public static final int fragment_history_channel = 0x7f0d0062;

    public static final int fragment_home = 0x7f0d0063;

    public static final int fragment_movie = 0x7f0d0064;

    public static final int fragment_play = 0x7f0d0065;

    public static final int fragment_popup_episode = 0x7f0d0066;

    public static final int fragment_rank_list = 0x7f0d0067;

    public static final int fragment_rank_list1 = 0x7f0d0068;

    public static final int fragment_recommend = 0x7f0d0069;

    public static final int fragment_search_tab = 0x7f0d006a;

    public static final int fragment_setting = 0x7f0d006b;

    public static final int fragment_tv = 0x7f0d006c;

    public static final int fragment_user = 0x7f0d006d;

    public static final int fragment_user_vault = 0x7f0d006e;

    public static final int fragment_variety = 0x7f0d006f;

    public static final int item_banner_hint = 0x7f0d0072;

    public static final int item_bottom_tab = 0x7f0d0073;

    public static final int item_cartoon_eposide = 0x7f0d0074;

    public static final int item_channel = 0x7f0d0075;

    public static final int item_channel_category = 0x7f0d0076;

    public static final int item_channel_eposide = 0x7f0d0077;

    public static final int item_channel_home = 0x7f0d0078;

    public static final int item_channel_recommend = 0x7f0d0079;

    public static final int item_channel_sort = 0x7f0d007a;

    public static final int item_container_ad = 0x7f0d007b;

    public static final int item_custom_tab = 0x7f0d007c;

    public static final int item_download_channel_eposide = 0x7f0d007d;

    public static final int item_episode_custom_tab = 0x7f0d007e;

    public static final int item_history = 0x7f0d007f;

    public static final int item_home_banner = 0x7f0d0080;

    public static final int item_home_channel_title_channels = 0x7f0d0081;

    public static final int item_korean_channel = 0x7f0d0082;

    public static final int item_land_cartoon_eposide = 0x7f0d0083;

    public static final int item_land_channel_eposide = 0x7f0d0084;

    public static final int item_land_variety_eposide = 0x7f0d0085;

    public static final int item_popup_cartoon_eposide = 0x7f0d0086;

    public static final int item_popup_channel_eposide = 0x7f0d0087;

    public static final int item_popup_variety_eposide = 0x7f0d0088;

    public static final int item_rank_custom_tab = 0x7f0d0089;

    public static final int item_search_all_channel = 0x7f0d008b;

    public static final int item_search_channel = 0x7f0d008c;

    public static final int item_search_hint_hot = 0x7f0d008d;

    public static final int item_search_tag_title = 0x7f0d008e;

    public static final int item_search_title = 0x7f0d008f;

    public static final int item_speed_play = 0x7f0d0090;

    public static final int item_user_history = 0x7f0d0091;

    public static final int item_variety_eposide = 0x7f0d0092;

    public static final int item_vault = 0x7f0d0093;

    public static final int item_vip_url = 0x7f0d0094;

    public static final int layout_loading_dialog = 0x7f0d01b2;

    public static final int layout_video_view = 0x7f0d01b8;

    public static final int popup_cartoon_episode = 0x7f0d0241;

    public static final int popup_channel_episode = 0x7f0d0242;

    public static final int popup_channel_info = 0x7f0d0243;

    public static final int popup_channel_vip_url = 0x7f0d0244;

    public static final int popup_exit_app = 0x7f0d0245;

    public static final int popup_land_episode = 0x7f0d0246;

    public static final int popup_person_intro = 0x7f0d0247;

    public static final int popup_reward_hint = 0x7f0d0248;

    public static final int popup_speed_play = 0x7f0d0249;

    public static final int popup_warm_prompt = 0x7f0d024a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0001;

    public static final int ic_launcher_round = 0x7f0e0002;
  }

  public static final class string {
    private string() {}

    public static final int add = 0x7f110020;

    public static final int all = 0x7f11003f;

    public static final int all_selected = 0x7f110040;

    public static final int app_name = 0x7f110046;

    public static final int auto_switch_streams_fail = 0x7f11004a;

    public static final int bestest = 0x7f110050;

    public static final int cancel = 0x7f11005e;

    public static final int category_plot = 0x7f110060;

    public static final int category_sort = 0x7f110061;

    public static final int channel_all = 0x7f110062;

    public static final int channel_download = 0x7f110063;

    public static final int channel_hot = 0x7f110064;

    public static final int channel_name = 0x7f110065;

    public static final int channel_sort = 0x7f110066;

    public static final int checked_all = 0x7f11006a;

    public static final int delete = 0x7f110079;

    public static final int director_name = 0x7f11007c;

    public static final int download_episode_line = 0x7f11007e;

    public static final int download_list = 0x7f110080;

    public static final int download_look_list = 0x7f110081;

    public static final int edit = 0x7f110084;

    public static final int episode_line = 0x7f110086;

    public static final int episode_line_hint = 0x7f110087;

    public static final int episode_selected = 0x7f110088;

    public static final int exit_content = 0x7f11008a;

    public static final int exit_content_hint = 0x7f11008b;

    public static final int exit_hint = 0x7f11008c;

    public static final int exit_watch = 0x7f11008d;

    public static final int faster_watch = 0x7f1100c9;

    public static final int favior_fail = 0x7f1100ca;

    public static final int favior_success = 0x7f1100cb;

    public static final int favorite_empty = 0x7f1100cc;

    public static final int history_empty = 0x7f1100f3;

    public static final int history_search = 0x7f1100f4;

    public static final int home_movie = 0x7f1100f5;

    public static final int home_recommend = 0x7f1100f6;

    public static final int home_tv = 0x7f1100f7;

    public static final int home_variety = 0x7f1100f8;

    public static final int hot = 0x7f1100fb;

    public static final int hot_search = 0x7f1100fc;

    public static final int introduce = 0x7f110110;

    public static final int kan = 0x7f110118;

    public static final int known = 0x7f110119;

    public static final int land_episode = 0x7f110164;

    public static final int main_charactor_name = 0x7f11019e;

    public static final int more = 0x7f1101c0;

    public static final int movie_all = 0x7f1101c1;

    public static final int movie_comedy = 0x7f1101c2;

    public static final int movie_hot = 0x7f1101c3;

    public static final int movie_love = 0x7f1101c4;

    public static final int movie_play_fail_switch = 0x7f1101c5;

    public static final int net_error = 0x7f1101eb;

    public static final int no_search = 0x7f1101f2;

    public static final int param_episode = 0x7f110201;

    public static final int param_episode_fail = 0x7f110202;

    public static final int person_intro_cancel = 0x7f11020b;

    public static final int person_intro_hint1 = 0x7f11020c;

    public static final int person_intro_hint2 = 0x7f11020d;

    public static final int person_intro_hint3 = 0x7f11020e;

    public static final int person_intro_hint4 = 0x7f11020f;

    public static final int person_intro_policy = 0x7f110210;

    public static final int person_intro_sure = 0x7f110211;

    public static final int person_intro_title = 0x7f110212;

    public static final int person_intro_user_agree = 0x7f110213;

    public static final int play_ad_count = 0x7f110215;

    public static final int play_download_count = 0x7f110216;

    public static final int play_episode_count = 0x7f110217;

    public static final int play_hint_ad = 0x7f110218;

    public static final int play_speed_hint = 0x7f110219;

    public static final int playing = 0x7f11021c;

    public static final int push_more = 0x7f11021f;

    public static final int push_more_hint = 0x7f110220;

    public static final int qing_yu_nian = 0x7f110221;

    public static final int rank_category = 0x7f110222;

    public static final int rank_channels = 0x7f110223;

    public static final int rank_sort = 0x7f110224;

    public static final int request_faster = 0x7f110228;

    public static final int reward_content_hint1 = 0x7f110233;

    public static final int reward_content_hint2 = 0x7f110234;

    public static final int reward_hint = 0x7f110235;

    public static final int search = 0x7f110239;

    public static final int search_hint = 0x7f11023a;

    public static final int server_error = 0x7f11023f;

    public static final int share_app_content = 0x7f110254;

    public static final int share_hint = 0x7f110255;

    public static final int speed_play = 0x7f110267;

    public static final int switch_streams_fail = 0x7f110282;

    public static final int switch_streams_faster = 0x7f110283;

    public static final int tab_ad_video = 0x7f110284;

    public static final int tab_home = 0x7f110285;

    public static final int tab_rank = 0x7f110286;

    public static final int tab_user = 0x7f110287;

    public static final int type_name = 0x7f1102cd;

    public static final int user_download = 0x7f1102d9;

    public static final int user_favior = 0x7f1102da;

    public static final int user_logo_hint = 0x7f1102db;

    public static final int user_offday = 0x7f1102dc;

    public static final int user_pian = 0x7f1102dd;

    public static final int user_setting = 0x7f1102de;

    public static final int user_setting_upgrate = 0x7f1102df;

    public static final int user_setting_version_code = 0x7f1102e0;

    public static final int user_watch_favorite = 0x7f1102e1;

    public static final int user_watch_history = 0x7f1102e2;

    public static final int user_watch_vault = 0x7f1102e3;

    public static final int variety_hot = 0x7f1102e6;

    public static final int vault_empty = 0x7f1102e7;

    public static final int vault_home = 0x7f1102e8;

    public static final int vault_zhui = 0x7f1102e9;

    public static final int warm_prompt_cancel = 0x7f1102f0;

    public static final int warm_prompt_hint1 = 0x7f1102f1;

    public static final int warm_prompt_per_intro = 0x7f1102f2;

    public static final int warm_prompt_sure = 0x7f1102f3;

    public static final int warm_prompt_title = 0x7f1102f4;

    public static final int year_name = 0x7f11030a;

    public static final int yu = 0x7f11030b;
  }

  public static final class style {
    private style() {}

    public static final int Collapsed_Toolbar_TitleText = 0x7f120119;

    public static final int Expanded_Toolbar_TitleText = 0x7f120141;

    public static final int Theme_ODRewardVideo = 0x7f1202a0;

    public static final int Theme_Udianshijia = 0x7f1202a1;

    public static final int dialog_style = 0x7f120469;
  }

  public static final class styleable {
    private styleable() {}

    public static final int play_view_play_bg_line_color = 0;

    public static final int play_view_play_bg_line_width = 1;

    public static final int play_view_play_line_color = 2;

    public static final int play_view_play_line_width = 3;

    public static final int[] play_view = {
      0x7f040411, 0x7f040412, 0x7f040413, 0x7f040414
    };
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140003;

    public static final int filepaths = 0x7f140005;

    public static final int network_security_config = 0x7f140009;

    public static final int upgrate_filepath = 0x7f140011;
  }
}
