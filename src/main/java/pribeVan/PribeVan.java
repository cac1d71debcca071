/*
 * Holds the request addresses the client calls, one public static String per endpoint, each made
 * by joining the shared host prefix with a path. The host comes from the bbs.host system property,
 * or the built-in address if it is unset, and is read once when the class initializes. Every other
 * field is joined at that same moment, so setting the property later leaves the built addresses
 * unchanged. Addresses ending in '?' take a query string built by the caller, those ending in
 * 'name=' take that parameter's value, and the rest are bare paths.
 */
package pribeVan;

/**
 * Every field is static but not final, so any code may reassign one; doing so changes only that
 * field, because the others already hold their own joined strings.
 */
public class PribeVan {
	/**
	 * Prefix for every address in this class.
	 */
	public static String host = System.getProperty("bbs.host", "https://m.shop.example");
	/**
	 * 通用请求
	 */

	public static String add_user_price = host + "/bbsTask/addRegisterPieces?user_id="; // 新用户注册获得优惠券
	/**
	 * 登录注册及用户信息
	 */

	public static String user_login = host + "/user/tuser/login"; // 用户登录

	/**
	 * host must stay declared above every field that uses it: Java rejects a forward reference by
	 * simple name to a static field from an earlier static initializer, so moving it below would
	 * stop compilation.
	 */
	public static String send_code = host + "/user/tuser/send"; // 发送验证码

	public static String get_code = host + "/user/tuser/phone_code"; // 根据手机号获取验证码

	public static String user_regist = host + "/user/tuser/register"; // 用户注册

	public static String reset_password = host + "/user/tuser/reset_password"; // 忘记密码
																					// 重置密码操作

	public static String user_dateils = host + "/user/tuser/select_user"; // 根据用户id获取用户信息

	/**
	 * The path differs from user_dateils only by the trailing 1; both are bare, so any query must
	 * be added by the caller, starting with '?'.
	 */
	public static String user_dateils_1 = host + "/user/tuser/select_user1"; // 获取用户信息
	public static String tag_list = host + "/user/tuser/means"; // 获取用户类型列表
	public static String is_perfect = host + "/user/tuser/is_perfect"; // 检查用户信息是否完善

	public static String get_surplus_times = host + "/productInfo/get_surplus_times"; // 宝宝淘一次获得的次数
	/**
	 * Ends in surplus_time=, so the caller appends only the value: appending 3 gives host +
	 * "/productInfo/get_acty_by_timepoint?surplus_time=3"; putting '&' first would send an empty
	 * surplus_time.
	 */
	public static String get_acty_by_timepoint = host + "/productInfo/get_acty_by_timepoint?surplus_time="; // 千次检测次数抽奖
	public static String user_code = host + "/user/tuser/card";

	public static String update_user_dateils = host + "/user/tuser/update_user"; // 修改用户信息

	public static String is_phone = host + "/user/tuser/is_phone"; // 检查用户是否有绑定过手机号
																	// 有返回1无返回0

	public static String add_address = host + "/user/tuseraddress/add_address_by_uid"; // 添加收货地址接口
	
	/**
	 * Ends in a bare '?' rather than a named parameter, so the caller supplies the whole query,
	 * such as "a=1&b=2", with no leading '&'.
	 */
	public static String area_list = host + "/user/tareadict/get_areaDict?"; // 获取省市区列表
	
	/**
	 * This field and address_list_order both end in user_id=, so the id goes straight after '=':
	 * appending 15 gives host + "/user/tuseraddress/get_addresslist_by_id?user_id=15".
	 */
	public static String address_list = host + "/user/tuseraddress/get_addresslist_by_id?user_id="; // 获取收货地址列表
	public static String address_list_order = host + "/user/tuseraddress/is_address?user_id=";

	public static String detele_address = host + "/user/tuseraddress/delete_address_by_id"; // 删除收货地址
	
	public static String update_address = host + "/user/tuseraddress/update_address_by_uid"; // 修改收货地址
	
	/**
	 * Sits under /user/useraddress, while every other address path above uses /user/tuseraddress;
	 * the string is sent exactly as written.
	 */
	public static String set_address_default = host + "/user/useraddress/update_is_define_by_id"; // 更新收货地址默认状态

	public static String has_all_read = host + "/user/tmessage/read_all"; // 消息全部已读

	public static String detele_msg = host + "/user/tmessage/delete_message_user_list"; // 删除批量消息

	public static String editMessInfoByUser = host + "/bbsTask/editMessInfoByUser"; // 修改消息已读状态

	/**
	 * The parameter here is userId, while the other /user and /bbsTask addresses with a named user
	 * parameter spell it user_id, so the appended value must follow this field's spelling.
	 */
	public static String is_Read = host + "/user/tmessage/is_message?userId="; // 检查是否有未读消息

	public static String detele_mission = host + "/bbsTask/deleteMissionUser"; // 删除任务消息
	/**
	 * The id is appended right after 'id=': appending 42 gives host + "/user/tuser/cancel?id=42".
	 */
	public static String user_unRigst = host + "/user/tuser/cancel?id="; // 注销用户
	/**
	 * The WeChat pay and refund addresses sit under different roots, /bbspaymentInfo and
	 * /productInfo, so moving one path does not move the other.
	 */
	public static String weixin_pay = host + "/bbspaymentInfo/wxpay/app"; // 微信支付
	public static String weixin_pay_refund = host + "/productInfo/wx_refund_submit"; // 微信支付退款

	/**
	 * 商品
	 */

	public static String Product_list = host + "/productInfo/select_by_page?"; // 商品列表
	public static String get_business_type = host + "/bbsTask/getBusinessType";//获取商家类别
	public static String add_business_info = host + "/bbsTask/addBusinessInfo";//提交商家信息
	/**
	 * Ends in evaluate_id=, so only the id is appended; any further parameter must follow it with
	 * '&'.
	 */
	public static String add_browse = host + "/bbsTask/addBrowse?evaluate_id=";
	public static String product_detail_second = host + "/productInfo/get_detail_by_map?"; // 商品详情
	public static String provide_product = host + "/productInfo/get_provider_detail?"; // 提供者详情
	public static String get_product_comment = host + "/bbsTask/getEvaluateInfo?product_id="; // 商品评价
	public static String submit_comment = host + "/bbsTask/addEvaluate?"; // 提交评价

	public static String get_productProvider_home = host + "/productInfo/get_productProvider_home";
	public static String get_activity_for_home = host + "/productInfo/get_activity_for_home";
	public static String get_products_for_home = host + "/productInfo/get_products_for_home?";
	public static String get_all_for_home_list = host + "/productInfo/get_all_for_home_list?";

	/**
	 * get_order and sure_qualification hold the same path, /order/getSettleOrder, but as separate
	 * fields, so reassigning one leaves the other at the old address.
	 */
	public static String get_order = host + "/order/getSettleOrder"; // 获取订单
	public static String place_order = host + "/order/addOrder"; // 提交订单

	public static String order_list = host + "/order/getOrderList?"; // 订单列表
	public static String order_details = host + "/order/getOrderDetailById?orderId="; // 订单详情

	public static String sure_receive = host + "/order/confirmDispatch?"; // 确认收货、发货

	public static String order_traces = host + "/order/getOrderTraces?"; // 物流进度
	/**
	 * Ends in imgData=, so the image data travels inside the query string; nothing here encodes
	 * it, so any characters not allowed in a query must be percent-encoded by the caller.
	 */
	public static String update_comment_photo = host + "/user/uploadImg?imgData="; // 评价照片上传
	public static String upload_img = host + "/order/uploadImg"; // 分享照片上传
	public static String save_img = host + "/order/saveImg"; // 保存图片
	public static String apply_refund = host + "/order/applyRefund"; // 申请退款
	public static String close_order = host + "/order/cancelOrder"; // 关闭订单
											
	public static String remark_order = host + "/order/updateOrderRemark"; // 订单备注
	public static String update_video = host + "/bbsTask/uploadVedio";
	// 视频上传
	
	
	/**
	 * 任务
	 */

	public static String mession_list = host + "/bbsTask/getMissionInfoX?"; // 任务列表

	/**
	 * mission_list and mession_list above are distinct fields with different paths, getIsFinish
	 * and getMissionInfoX; the near-identical names do not mean a shared target.
	 */
	public static String mission_list = host + "/bbsTask/getIsFinish?"; // 任务完成状态

	public static String category_list = host + "/bbsTask/getCategoryInfo?"; // 列表

	public static String sign_list = host + "/bbsTask/getTSign?"; // 签到列表

	public static String flag_list = host + "/bbsTask/getRecord?"; // 获取标记积分记录列表

	public static String mission_details = host + "/bbsTask/getMissionById?"; // 任务详情

	public static String get_mission_task = host + "/bbsTask/addReTPieces";

	public static String login_mission_task = host + "/bbsTask/addLoginMission?user_id="; // 登录任务

	public static String msg_list = host + "/user/tmessage/select_tmessage_user"; // 消息列表

	public static String msg_details = host + "/user/tmessage/select_tmessage_id"; // 详情
	
	public static String coupon_list = host + "/user/tuser_coupon/select_tuser_coupon"; // 列表
	/**
	 * Unlike coupon_list and select_coupon_count, which are bare paths, this one ends in '?' and
	 * expects the caller's query directly after it.
	 */
	public static String select_coupon_id = host + "/user/tuser_coupon/select_coupon_id?";
	public static String select_coupon_count = host + "/user/tuser_coupon/select_coupon_count"; // 优惠券数量
	

	public static String look_ad = host + "/bbsTask/getTAdvertise?"; // 查询广告
	
	/**
	 * Ends in advertise_space=, so the caller appends just the value for that parameter.
	 */
	public static String get_ad_details = host + "/bbsTask/getTMerchantAdverInfo?advertise_space="; // 获取广告详情
	
	public static String updateAdverCount = host + "/bbsTask/updateAdverCount?"; // 点击广告
	public static String ad_complone = host + "/bbsTask/addTPieces3?";
	public static String change_record = host + "/order/getExchangeRecord?productId="; // 兑换记录

	public static String invite_count = host + "/bbsTask/getInviteCount?user_id="; // 当日邀请人数
																					// 总人数
	public static String invite_recode = host + "/bbsTask/getInviteRecode?user_id="; // 获取邀请记录
	/**
	 * Cancelling and adding a collection use /user/tscollection, while the matching count
	 * addresses, unCollect_num and collect_num, use /productInfo.
	 */
	public static String unCollect_product = host + "/user/tscollection/del_scollection?"; // 取消收藏
	public static String unCollect_num = host + "/productInfo/dis_collect?";
	/**
	 * 分享有礼
	 */

	public static String click_sign = host + "/bbsTask/addSignTPieces?"; // 签到积分

	public static String get_mission = host + "/bbsTask/addTMissionUser?"; // 接收任务

	public static String share_product = host + "/bbsTask/addTPieces?"; // 分享商品(保存分享记录)

	public static String add_sign = host + "/bbsTask/addTsignPieces?"; // 签到

	/**
	 * 用户收藏
	 */

	public static String collect_product = host + "/user/tscollection/add_scollection?"; // 收藏
	public static String collect_num = host + "/productInfo/collect?"; // 收藏数量
	public static String save_send_product = host + "/user/tscollection/add_user_scollection";
	public static String guess_product_list = host + "/user/tuserproduct/select_tUser_result";

	public static String my_like = host + "/user/tscollection/select_tuser_list?"; // 我的收藏

	public static String guess_like_list = host + "/user/tscollection/select_user_product_list?"; // 个人中心-猜你喜欢

	/**
	 * Although a comment sits between the type and the name, this is one declaration of
	 * get_send_product; the two fields below are split across lines the same way.
	 */
	public static String                                                             // 领取的商品
			get_send_product = host + "/user/tuserproduct/select_tuser_product";

	public static String // 领取的商品详情
	get_send_product_details = host + "/user/tuserproduct/select_tuser_product_by_id";

	public static String
	guess_product = host + "/user/tuserproduct/suspect_pieces";

	public static String can_guess = host + "/user/tuserproduct/is_suspect";

	public static String update_amount = host + "/user/tuserproduct/update_amount";

	/**
	 * 幸运盒子
	 */

	public static String get_box_flag = host + "/bbsTask/addBasinPieces?"; // 开盒子积分记录日志

	/**
	 * 幸运卡片
	 */

	public static String initialize_card_list = host + "/productInfo/twelve_card_lottery"; // 初始化12张卡

	/**
	 * Shares the get_card_deatils stem with the field further down, but the paths differ,
	 * /get_lottery_res here and /choujiang?times= there, so the names are not interchangeable.
	 */
	public static String get_card_deatils_12 = host + "/productInfo/get_lottery_res";

	/**
	 * 热门列表
	 */
	public static String hot_list = host + "/user/tproductfashion/select_productfashion?";

	/**
	 * 公告
	 */
	public static String vertical_socket = host + "/user/tnotice/select_notice";

	/**
	 * 提醒发货
	 */

	public static String warn_send = host + "/order/informSend?";

	/**
	 * insert task record 插入记录
	 */
	public static String add_mission_record = host + "/bbsTask/addMissionRecord?";
	/**
	 * 资格检测
	 */
	public static String qualification_list = host + "/order/getSeniorityList?userId=";
	/**
	 * 资格验证码
	 */
	public static String qualification_detail = host + "/order/getKaptchaImage?";
	/**
	 * 支付专用记录
	 */
	public static String sure_qualification = host + "/order/getSettleOrder";

	/**
	 * 小游戏
	 */
	public static String game_address = host + "/static/game";
	/**
	 * game_details and game_status end in '?' under /user/tgame, while game_address above is a
	 * bare path under /static.
	 */
	public static String game_details = host + "/user/tgame/select_tgame?";
	public static String game_status = host + "/user/tgame/is_tgame?";

	/**
	 * 订单标记接口
	 */
	public static String order_mark = host + "/order/getOrderMark?userId=";

	/**
	 * 支付宝支付
	 */
	public static String apliy_pay = host + "/bbspaymentInfo/alipay/app";
	/**
	 * The Alipay pay and refund addresses use different roots, /bbspaymentInfo/alipay and
	 * /productInfo/aliapppay.
	 */
	public static String apliy_pay_refund = host + "/productInfo/aliapppay/refund";
	/**
	 * 宝宝免费试用接口
	 */
	public static String get_card_deatils = host + "/productInfo/choujiang?times="; // 抽奖卡片
	public static String free_use_list = host + "/order/getUserApplyRecordList?"; // 云检列表

	public static String detele_order = host + "/order/deleteOrder?"; // 删除订单

	public static String save_apply_report = host + "/order/saveApplyReport"; // 保存报告

	public static String cancel_use = host + "/order/userCancelUse"; // 取消检测

	public static String add_patron = host + "/user/add_patron"; // 申请赞助
	public static String select_tproduct_comen = host + "/user/select_tproduct_comen";

	public static String free_use_details = host + "/order/getApplyProcess?"; // 申请详情

	public static String save_apply = host + "/order/saveApplyRecord"; // 保存申请试用

	public static String free_details = host + "/order/getUserApplyRecordDetail?id="; // 免费试用详情

	public static String verify_baby = host + "/order/verifyBaby"; // 验证宝宝

	public static String send_order_id = host + "/order/sendOrderId"; // 订单号

	/**
	 * Ends in shop_id=, so the shop id is appended with nothing in between.
	 */
	public static String add_shop_browse = host + "/productInfo/add_shop_browse?shop_id="; // 添加店铺浏览记录

	/**
	 * 检测页改版
	 */
	public static String selReMainAdverInfo = host + "/bbsTask/selReMainAdverInfo?show_place=2"; // 轮播图
	/**
	 * This address and selReMainAdverInfo already carry show_place=2, so extra parameters need
	 * '&': adding "&page=1" gives ...selAssessAdverInfo?show_place=2&page=1, whereas a leading '?'
	 * would put a second '?' into the query.
	 */
	public static String selAssessAdverInfo = host + "/bbsTask/selAssessAdverInfo?show_place=2"; // 推荐活动
	public static String getAssessAreaInfo = host + "/bbsTask/getAssessAreaInfo?"; // 试用地点
	public static String getAssessVedioInfo = host + "/bbsTask/getAssessVedioInfo?"; // 视频
	public static String addLeaveMess = host + "/bbsTask/addLeaveMess"; // 留言
	public static String getContentInfo = host + "/bbsTask/getContentInfo?"; // 文章
	public static String getSpecialInfo = host + "/bbsTask/getSpecialInfo?"; // 专题
	/**
	 * Holds the same address as etProsBySearch further down; they are separate fields.
	 */
	public static String getProsBySearch = host + "/bbsTask/getProsBySearch?"; // 搜索试用列表
	public static String getCollectRecord = host + "/bbsTask/getCollectRecord?"; // 收藏列表
	/**
	 * addCollectRecord and delAssessCollect differ in path from addReCollectRecord and
	 * delReAssessCollect further down, so each pair reaches its own endpoint.
	 */
	public static String addCollectRecord = host + "/bbsTask/addCollectRecord?"; // 收藏
	public static String delAssessCollect = host + "/bbsTask/delAssessCollect?"; // 取消收藏
	public static String getAssessMessInfo = host + "/bbsTask/getAssessMessInfo?"; // 留言列表
	public static String getAssessEvaluate = host + "/bbsTask/getAssessEvaluate?"; // 评价列表

	/**
	 * help
	 */

	public static String gethelpPageList = host + "/power/helpPage?pageNo="; // 帮助中心信息

	/**
	 * billboard
	 */
	public static String addUserActivity = host + "/power/addUserActivity";// 添加用户活动

	public static String newAssistantDetail = host + "/power/newAssistantDetail";// 查询公益活动详情

	public static String getAllAssistantDetail = host + "/power/getAllAssistantDetail";// 根据活动状态查询公益活动

	public static String select_user_list_id = host + "/user/tuser/select_user_list_id";// 公益榜单

	public static String booleanAttend = host + "/power/booleanAttend";// 是否已参与公益活动

	public static String searchFriends = host + "/power/searchFriends";// 搜索好友

	/**
	 * Ends in flag=, so the caller appends the flag value directly.
	 */
	public static String getPictureOneQian = host + "/productInfo/get_picture_one_qian?flag=";// f：2（代表1元抽IPHONE8,无代表还不开启）

	public static String updateActive = host + "/power/updateActive";

	public static String getWeekSign = host + "/bbsTask/getWeekSign?"; // 获取每周签到详情

	public static String addSignWeek = host + "/bbsTask/addSignWeek?"; // 每周签到

	public static String addBoxPieces = host + "/bbsTask/addBoxPieces?"; // 开箱积分

	/**
	 * 销售分类主页
	 */
	public static String get_shangcheng_list = host + "/productInfo/get_shangcheng_list?";
	/**
	 * 销售 宝宝试用专用提交到服务器
	 */
	public static String lock_Order = host + "/order/lockOrder";
	// 吐姆学院公益
	public static String select_tcommonweal = host + "/user/selectTCommonweal?flag=";
	/**
	 * 吐姆明星
	 */
	public static String select_tstar = host + "/user/selectTStar?";
	/**
	 * 吐姆明星报名活动
	 */
	public static String selectTStarActivity = host + "/user/selectTStarActivity?state=";
	/**
	 * 吐姆明星报名列表
	 */
	public static String selectTStarActivityList = host + "/user/selectTStarActivityList?";

	/**
	 * 试用页
	 */
	public static String getReAssessInfo = host + "/bbsTask/getReAssessInfo?user_id="; // 轮播图
	/**
	 * Same address as getProsBySearch above; reassigning either field leaves the other unchanged.
	 */
	public static String etProsBySearch = host + "/bbsTask/getProsBySearch?"; // 试用列表
	public static String getReProsBySearch = host + "/bbsTask/getReProsBySearch?"; // 推荐列表
	public static String getKaptchaImage = host + "/user/getKaptchaImage"; // 验证码
	public static String getApplyPros = host + "/bbsTask/getApplyPros?user_id="; // 试用商品
	public static String getAllApplyReason = host + "/bbsTask/getAllApplyReason?";
	public static String addApplyReason = host + "/bbsTask/addApplyReason"; // 提供资料
	public static String getApplyProByPage = host + "/bbsTask/getApplyProByPage"; // 分页试用列表
	public static String getOldAllReportInfo = host + "/bbsTask/getOldAllReportInfo?"; // 检测报告
	public static String getMyReason = host + "/bbsTask/getMyReason?"; // 拒绝理由
	public static String getReportInfoById = host + "/bbsTask/getReportInfoById?"; // 报告详情
	public static String getMessInfo = host + "/bbsTask/getMessInfo?"; // 留言
	public static String selMessInfoByMessId = host + "/bbsTask/selMessInfoByMessId?"; // 评论留言
	public static String getThemeUserInfoById = host + "/bbsTask/getThemeUserInfoById?"; // 主题详情
	public static String getThemeUserInfo = host + "/bbsTask/getThemeUserInfo?"; // 主题帖列表
	public static String addThemeUserInfo = host + "/bbsTask/addThemeUserInfo?"; // 发表主题帖
	public static String uploadIosAndroid = host + "/order/uploadIosAndroid?";
	public static String myApplyProList = host + "/bbsTask/myApplyProList?"; // 我的试用
	public static String getReportByApplyProId = host + "/bbsTask/getReportByApplyProId?"; // 检测报告(评论列表)
	public static String insertTestReport = host + "/bbsTask/insertTestReport?"; // 测试报告

	public static String get_detail_by_map_plus = host + "/productInfo/get_detail_by_map_plus?";// 宝贝详情plus
	public static String get_productTagRecord_wanle = host + "/productInfo/get_productTagRecord_wanle?";// 宝宝玩乐
	public static String get_productTagRecord_chihe = host + "/productInfo/get_productTagRecord_chihe?";// 吃喝属性
	public static String get_providers_plus = host + "/productInfo/get_providers_plus?";// 更多宝宝

	public static String get_activity_plus_xsfl = host + "/productInfo/get_activity_plus_xsfl?";// 最近所有限时分类

	/**
	 * Ends in ids=; the field supplies only the prefix, so how several ids are joined is up to the
	 * caller.
	 */
	public static String get_products_for_dacu = host + "/productInfo/get_products_for_dacu?ids="; // 大促商品

	public static String get_activity_plus_by_surplustime = host + "/productInfo/get_activity_plus_by_surplustime?";// 最近所有限时数据
	public static String getDailyMission = host + "/bbsTask/getDailyMission?"; // 每日任务
	public static String get_provider_detail_plus = host + "/productInfo/get_provider_detail_plus?"; // 提供者信息
	public static String addReCollectRecord = host + "/bbsTask/addReCollectRecord?"; // 收藏
	public static String delReAssessCollect = host + "/bbsTask/delReAssessCollect?"; // 取消收藏
	/**
	 * Ends in '?', while addLeaveMess above is a bare path under a different name, /addLeaveMess.
	 */
	public static String insertLeaveMess = host + "/bbsTask/insertLeaveMess?"; // 留言

	/**
	 * 幸运卡片
	 */
	public static String newCard = host + "/order/newCard";
	/**
	 * 爬瓶趣味答题
	 */
	public static String getCountdown = host + "/power/answer/getCountdown";
	public static String getBars = host + "/productInfo/getBars";

	public static String getTopic = host + "/power/answer/getTopic";
	public static String addScore = host + "/power/answer/addScore";
	public static String getMessInfoListByUser = host + "/bbsTask/getMessInfoListByUser";
	public static String booleanAssistant = host + "/power/booleanAssistant";
	/**
	 * The only path in this class with a single segment: it starts straight at /giveLike under
	 * host, with no module prefix.
	 */
	public static String giveLike = host + "/giveLike?";

	public static String saveTOrderCancel = host + "/order/saveTOrderCancel";
	public static String selectTOrderCancel = host + "/order/selectTOrderCancel";
	public static String addReMissionRecord = host + "/bbsTask/addReMissionRecord";
	/**
	 * add_prizeQualify and userFristQiang hold the same address, /productInfo/add_prizeQualify.
	 */
	public static String add_prizeQualify = host + "/productInfo/add_prizeQualify";
	public static String selClockInAdverInfo = host + "/bbsTask/selClockInAdverInfo";
	public static String getRightBars = host + "/productInfo/getRightBars";

	public static String bind_wx = host + "/user/tuser/bind_wx";
	public static String userFristQiang = host + "/productInfo/add_prizeQualify";

}
