/*
 * Holds a flat table of key codes as constants in a companion object, each produced by one call to
 * keyCodeOf with a fixed integer. Most constants are named KEY_ plus their own argument, and a few
 * carry names such as BACK, ENTER and the DPAD and DIGIT entries. Fifteen getter functions return
 * selected constants, identity passes a value through, and equalKeys compares two codes. The class
 * is abstract and declares no instance members, so everything is reached through the companion.
 */
package unnamed

/**
 * Key code values.
 */
abstract class KeyCode {

    companion object {

        /**
         * The getters below return these values with a Long return type, so each constant is a
         * Long. UNKNOWN through BACK pass the consecutive arguments 0 to 4.
         */
        val UNKNOWN = keyCodeOf(0)
        val SOFT_LEFT = keyCodeOf(1)
        val SOFT_RIGHT = keyCodeOf(2)
        val HOME = keyCodeOf(3)
        val BACK = keyCodeOf(4)
        /**
         * Each KEY_n constant passes n itself to keyCodeOf, so the name gives the argument;
         * KEY_259 is keyCodeOf(259). These entries are interleaved with the named ones, not
         * sorted, so find a code by name or argument, not by position.
         */
        val KEY_259 = keyCodeOf(259)
        val KEY_260 = keyCodeOf(260)
        val KEY_261 = keyCodeOf(261)
        val KEY_262 = keyCodeOf(262)
        val KEY_263 = keyCodeOf(263)
        val KEY_280 = keyCodeOf(280)
        val KEY_281 = keyCodeOf(281)
        val KEY_282 = keyCodeOf(282)
        val KEY_283 = keyCodeOf(283)
        /**
         * CALL and ENDCALL pass 5 and 6, continuing the run from UNKNOWN through BACK, although
         * they are declared after the KEY_259 to KEY_283 block.
         */
        val CALL = keyCodeOf(5)
        val ENDCALL = keyCodeOf(6)
        /**
         * The five DPAD constants use the consecutive arguments 19 to 23, and each one has its own
         * getter below.
         */
        val DPAD_UP = keyCodeOf(19)
        val DPAD_DOWN = keyCodeOf(20)
        val DPAD_LEFT = keyCodeOf(21)
        val DPAD_RIGHT = keyCodeOf(22)
        val DPAD_CENTER = keyCodeOf(23)
        val KEY_268 = keyCodeOf(268)
        val KEY_269 = keyCodeOf(269)
        val KEY_270 = keyCodeOf(270)
        val KEY_271 = keyCodeOf(271)
        val KEY_24 = keyCodeOf(24)
        val KEY_25 = keyCodeOf(25)
        val KEY_26 = keyCodeOf(26)
        val KEY_27 = keyCodeOf(27)
        val KEY_28 = keyCodeOf(28)
        /**
         * DIGIT names do not match their arguments: DIGIT_0 through DIGIT_9 pass the consecutive
         * values 7 through 16, so DIGIT_5 is keyCodeOf(12).
         */
        val DIGIT_0 = keyCodeOf(7)
        val DIGIT_1 = keyCodeOf(8)
        val DIGIT_2 = keyCodeOf(9)
        val DIGIT_3 = keyCodeOf(10)
        val DIGIT_4 = keyCodeOf(11)
        val DIGIT_5 = keyCodeOf(12)
        val DIGIT_6 = keyCodeOf(13)
        val DIGIT_7 = keyCodeOf(14)
        val DIGIT_8 = keyCodeOf(15)
        val DIGIT_9 = keyCodeOf(16)
        val KEY_81 = keyCodeOf(81)
        val KEY_69 = keyCodeOf(69)
        val KEY_17 = keyCodeOf(17)
        val KEY_70 = keyCodeOf(70)
        val KEY_18 = keyCodeOf(18)
        val KEY_29 = keyCodeOf(29)
        val KEY_30 = keyCodeOf(30)
        val KEY_31 = keyCodeOf(31)
        val KEY_32 = keyCodeOf(32)
        val KEY_33 = keyCodeOf(33)
        val KEY_34 = keyCodeOf(34)
        val KEY_35 = keyCodeOf(35)
        val KEY_36 = keyCodeOf(36)
        val KEY_37 = keyCodeOf(37)
        val KEY_38 = keyCodeOf(38)
        val KEY_39 = keyCodeOf(39)
        val KEY_40 = keyCodeOf(40)
        val KEY_41 = keyCodeOf(41)
        val KEY_42 = keyCodeOf(42)
        val KEY_43 = keyCodeOf(43)
        val KEY_44 = keyCodeOf(44)
        val KEY_45 = keyCodeOf(45)
        val KEY_46 = keyCodeOf(46)
        val KEY_47 = keyCodeOf(47)
        val KEY_48 = keyCodeOf(48)
        val KEY_49 = keyCodeOf(49)
        val KEY_50 = keyCodeOf(50)
        val KEY_51 = keyCodeOf(51)
        val KEY_52 = keyCodeOf(52)
        val KEY_53 = keyCodeOf(53)
        val KEY_54 = keyCodeOf(54)
        val KEY_55 = keyCodeOf(55)
        val KEY_56 = keyCodeOf(56)
        val KEY_57 = keyCodeOf(57)
        val KEY_58 = keyCodeOf(58)
        val KEY_59 = keyCodeOf(59)
        val KEY_60 = keyCodeOf(60)
        val KEY_61 = keyCodeOf(61)
        val KEY_62 = keyCodeOf(62)
        val KEY_63 = keyCodeOf(63)
        val KEY_64 = keyCodeOf(64)
        val KEY_65 = keyCodeOf(65)
        /**
         * ENTER passes 66 and ESCAPE passes 111. Both have getters below, while KEY_67 and KEY_112
         * beside them are read only as properties.
         */
        val ENTER = keyCodeOf(66)
        val KEY_67 = keyCodeOf(67)
        val KEY_112 = keyCodeOf(112)
        val ESCAPE = keyCodeOf(111)
        val KEY_113 = keyCodeOf(113)
        val KEY_114 = keyCodeOf(114)
        val KEY_115 = keyCodeOf(115)
        val KEY_116 = keyCodeOf(116)
        val KEY_117 = keyCodeOf(117)
        val KEY_118 = keyCodeOf(118)
        val KEY_119 = keyCodeOf(119)
        val KEY_120 = keyCodeOf(120)
        val KEY_121 = keyCodeOf(121)
        val KEY_122 = keyCodeOf(122)
        val KEY_123 = keyCodeOf(123)
        val KEY_124 = keyCodeOf(124)
        val KEY_277 = keyCodeOf(277)
        val KEY_278 = keyCodeOf(278)
        val KEY_279 = keyCodeOf(279)
        val KEY_68 = keyCodeOf(68)
        val KEY_71 = keyCodeOf(71)
        val KEY_72 = keyCodeOf(72)
        val KEY_76 = keyCodeOf(76)
        val KEY_73 = keyCodeOf(73)
        val KEY_74 = keyCodeOf(74)
        val KEY_75 = keyCodeOf(75)
        val KEY_77 = keyCodeOf(77)
        val KEY_78 = keyCodeOf(78)
        val KEY_79 = keyCodeOf(79)
        val KEY_80 = keyCodeOf(80)
        val KEY_82 = keyCodeOf(82)
        val KEY_83 = keyCodeOf(83)
        val KEY_84 = keyCodeOf(84)
        val KEY_92 = keyCodeOf(92)
        val KEY_93 = keyCodeOf(93)
        val KEY_94 = keyCodeOf(94)
        val KEY_95 = keyCodeOf(95)
        val KEY_96 = keyCodeOf(96)
        val KEY_97 = keyCodeOf(97)
        val KEY_98 = keyCodeOf(98)
        val KEY_99 = keyCodeOf(99)
        val KEY_100 = keyCodeOf(100)
        val KEY_101 = keyCodeOf(101)
        val KEY_102 = keyCodeOf(102)
        val KEY_103 = keyCodeOf(103)
        val KEY_104 = keyCodeOf(104)
        val KEY_105 = keyCodeOf(105)
        val KEY_106 = keyCodeOf(106)
        val KEY_107 = keyCodeOf(107)
        val KEY_108 = keyCodeOf(108)
        val KEY_109 = keyCodeOf(109)
        val KEY_110 = keyCodeOf(110)
        val KEY_188 = keyCodeOf(188)
        val KEY_189 = keyCodeOf(189)
        val KEY_190 = keyCodeOf(190)
        val KEY_191 = keyCodeOf(191)
        val KEY_192 = keyCodeOf(192)
        val KEY_193 = keyCodeOf(193)
        val KEY_194 = keyCodeOf(194)
        val KEY_195 = keyCodeOf(195)
        val KEY_196 = keyCodeOf(196)
        val KEY_197 = keyCodeOf(197)
        val KEY_198 = keyCodeOf(198)
        val KEY_199 = keyCodeOf(199)
        val KEY_200 = keyCodeOf(200)
        val KEY_201 = keyCodeOf(201)
        val KEY_202 = keyCodeOf(202)
        val KEY_203 = keyCodeOf(203)
        val KEY_125 = keyCodeOf(125)
        val KEY_131 = keyCodeOf(131)
        val KEY_132 = keyCodeOf(132)
        val KEY_133 = keyCodeOf(133)
        val KEY_134 = keyCodeOf(134)
        val KEY_135 = keyCodeOf(135)
        val KEY_136 = keyCodeOf(136)
        val KEY_137 = keyCodeOf(137)
        val KEY_138 = keyCodeOf(138)
        val KEY_139 = keyCodeOf(139)
        val KEY_140 = keyCodeOf(140)
        val KEY_141 = keyCodeOf(141)
        val KEY_142 = keyCodeOf(142)
        val KEY_143 = keyCodeOf(143)
        val KEY_144 = keyCodeOf(144)
        val KEY_145 = keyCodeOf(145)
        val KEY_146 = keyCodeOf(146)
        val KEY_147 = keyCodeOf(147)
        val KEY_148 = keyCodeOf(148)
        val KEY_149 = keyCodeOf(149)
        val KEY_150 = keyCodeOf(150)
        val KEY_151 = keyCodeOf(151)
        val KEY_152 = keyCodeOf(152)
        val KEY_153 = keyCodeOf(153)
        val KEY_154 = keyCodeOf(154)
        val KEY_155 = keyCodeOf(155)
        val KEY_156 = keyCodeOf(156)
        val KEY_157 = keyCodeOf(157)
        val KEY_158 = keyCodeOf(158)
        val KEY_159 = keyCodeOf(159)
        val KEY_160 = keyCodeOf(160)
        val KEY_161 = keyCodeOf(161)
        val KEY_162 = keyCodeOf(162)
        val KEY_163 = keyCodeOf(163)
        val KEY_126 = keyCodeOf(126)
        val KEY_127 = keyCodeOf(127)
        val KEY_85 = keyCodeOf(85)
        val KEY_86 = keyCodeOf(86)
        val KEY_130 = keyCodeOf(130)
        val KEY_87 = keyCodeOf(87)
        val KEY_88 = keyCodeOf(88)
        val KEY_89 = keyCodeOf(89)
        val KEY_90 = keyCodeOf(90)
        val KEY_128 = keyCodeOf(128)
        val KEY_222 = keyCodeOf(222)
        val KEY_129 = keyCodeOf(129)
        val KEY_226 = keyCodeOf(226)
        val KEY_272 = keyCodeOf(272)
        val KEY_273 = keyCodeOf(273)
        val KEY_274 = keyCodeOf(274)
        val KEY_275 = keyCodeOf(275)
        val KEY_91 = keyCodeOf(91)
        val KEY_164 = keyCodeOf(164)
        val KEY_165 = keyCodeOf(165)
        val KEY_166 = keyCodeOf(166)
        val KEY_167 = keyCodeOf(167)
        val KEY_168 = keyCodeOf(168)
        val KEY_169 = keyCodeOf(169)
        val KEY_170 = keyCodeOf(170)
        val KEY_171 = keyCodeOf(171)
        val KEY_172 = keyCodeOf(172)
        val KEY_173 = keyCodeOf(173)
        val KEY_174 = keyCodeOf(174)
        val KEY_175 = keyCodeOf(175)
        val KEY_176 = keyCodeOf(176)
        val KEY_177 = keyCodeOf(177)
        val KEY_178 = keyCodeOf(178)
        val KEY_179 = keyCodeOf(179)
        val KEY_180 = keyCodeOf(180)
        val KEY_181 = keyCodeOf(181)
        val KEY_182 = keyCodeOf(182)
        val KEY_183 = keyCodeOf(183)
        val KEY_184 = keyCodeOf(184)
        val KEY_185 = keyCodeOf(185)
        val KEY_186 = keyCodeOf(186)
        val KEY_187 = keyCodeOf(187)
        val KEY_204 = keyCodeOf(204)
        val KEY_205 = keyCodeOf(205)
        val KEY_206 = keyCodeOf(206)
        val KEY_207 = keyCodeOf(207)
        val KEY_208 = keyCodeOf(208)
        val KEY_209 = keyCodeOf(209)
        val KEY_210 = keyCodeOf(210)
        val KEY_211 = keyCodeOf(211)
        val KEY_212 = keyCodeOf(212)
        val KEY_213 = keyCodeOf(213)
        val KEY_214 = keyCodeOf(214)
        val KEY_215 = keyCodeOf(215)
        val KEY_216 = keyCodeOf(216)
        val KEY_217 = keyCodeOf(217)
        val KEY_218 = keyCodeOf(218)
        val KEY_219 = keyCodeOf(219)
        val KEY_220 = keyCodeOf(220)
        val KEY_221 = keyCodeOf(221)
        val KEY_223 = keyCodeOf(223)
        val KEY_224 = keyCodeOf(224)
        val KEY_276 = keyCodeOf(276)
        val KEY_225 = keyCodeOf(225)
        val KEY_229 = keyCodeOf(229)
        val KEY_230 = keyCodeOf(230)
        val KEY_231 = keyCodeOf(231)
        val KEY_232 = keyCodeOf(232)
        val KEY_233 = keyCodeOf(233)
        val KEY_234 = keyCodeOf(234)
        val KEY_235 = keyCodeOf(235)
        val KEY_236 = keyCodeOf(236)
        val KEY_237 = keyCodeOf(237)
        val KEY_238 = keyCodeOf(238)
        val KEY_239 = keyCodeOf(239)
        val KEY_240 = keyCodeOf(240)
        val KEY_241 = keyCodeOf(241)
        val KEY_242 = keyCodeOf(242)
        val KEY_243 = keyCodeOf(243)
        val KEY_244 = keyCodeOf(244)
        val KEY_245 = keyCodeOf(245)
        val KEY_246 = keyCodeOf(246)
        val KEY_247 = keyCodeOf(247)
        val KEY_248 = keyCodeOf(248)
        val KEY_249 = keyCodeOf(249)
        val KEY_250 = keyCodeOf(250)
        val KEY_251 = keyCodeOf(251)
        val KEY_252 = keyCodeOf(252)
        val KEY_253 = keyCodeOf(253)
        val KEY_254 = keyCodeOf(254)
        val KEY_255 = keyCodeOf(255)
        val KEY_256 = keyCodeOf(256)
        val KEY_257 = keyCodeOf(257)
        val KEY_258 = keyCodeOf(258)
        val KEY_264 = keyCodeOf(264)
        val KEY_265 = keyCodeOf(265)
        val KEY_266 = keyCodeOf(266)
        val KEY_267 = keyCodeOf(267)
        val KEY_284 = keyCodeOf(284)
        val KEY_285 = keyCodeOf(285)
        val KEY_286 = keyCodeOf(286)
        val KEY_287 = keyCodeOf(287)
        val KEY_288 = keyCodeOf(288)

        /**
         * Each getter returns the stored constant and does not call keyCodeOf again, so repeated
         * calls yield the same Long that was built when the companion was initialized. Fifteen
         * constants have a getter, and the rest are read as properties.
         */
        fun getBack(): Long {
            return BACK
        }

        fun getDpadCenter(): Long {
            return DPAD_CENTER
        }

        fun getDpadDown(): Long {
            return DPAD_DOWN
        }

        fun getDpadLeft(): Long {
            return DPAD_LEFT
        }

        fun getDpadRight(): Long {
            return DPAD_RIGHT
        }

        fun getDpadUp(): Long {
            return DPAD_UP
        }

        fun getEnter(): Long {
            return ENTER
        }

        fun getEscape(): Long {
            return ESCAPE
        }

        /**
         * The KEY getters are named after the argument, so getKey261 returns KEY_261, the value of
         * keyCodeOf(261). getKey61 and getKey62 likewise return the values built from 61 and 62.
         */
        fun getKey261(): Long {
            return KEY_261
        }

        fun getKey260(): Long {
            return KEY_260
        }

        fun getKey160(): Long {
            return KEY_160
        }

        fun getKey93(): Long {
            return KEY_93
        }

        fun getKey92(): Long {
            return KEY_92
        }

        fun getKey62(): Long {
            return KEY_62
        }

        fun getKey61(): Long {
            return KEY_61
        }

        /**
         * Returns its argument unchanged, with no lookup or check, so any Long comes back as is,
         * including one that matches none of the constants.
         */
        fun identity(value: Long) = value

        /**
         * Both parameters are Long, so == compares values. equalKeys(ENTER, getEnter()) is true
         * because both read the same constant, while equalKeys(DIGIT_0, KEY_17) compares the
         * results of keyCodeOf(7) and keyCodeOf(17).
         */
        fun equalKeys(left: Long, right: Long): Boolean {
            return left == right
        }
    }
}
