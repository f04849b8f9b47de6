package hc.mhis.paic.com.essclibrary;

/** Declares the identifier constants for the ESSC resources. */
public final class R
{
    /** Identifier constants for ESSC layout dimensions. */
    public static final class dimen
    {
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
}
