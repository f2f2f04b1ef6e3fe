/*
 * Holds one ParserConfig per reply shape. Each is a reference to a static method on a model class
 * that takes the result_data text and returns a bean. The fields are built once when the class
 * loads, so every producer class returning one hands out the same instance, and JsonParser calls
 * its parse for each reply.
 */
package com.talnoro.wuye.model.parser;

import com.talnoro.wuye.model.BadgeCounts;
import com.talnoro.wuye.model.BulletinDetail;
import com.talnoro.wuye.model.BulletinListData;
import com.talnoro.wuye.model.BusinessCenterDetailData;
import com.talnoro.wuye.model.BusinessData;
import com.talnoro.wuye.model.BusinessStatistics;
import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.model.CheckScode;
import com.talnoro.wuye.model.CodeResultBean;
import com.talnoro.wuye.model.CommentsAll;
import com.talnoro.wuye.model.CompanyFloorDoor;
import com.talnoro.wuye.model.ContactPhoneList;
import com.talnoro.wuye.model.CurrentOrder;
import com.talnoro.wuye.model.DefaultAddressList;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.model.NameResultBean;
import com.talnoro.wuye.model.OrderDetailBean;
import com.talnoro.wuye.model.OrderListBean;
import com.talnoro.wuye.model.OrderListResult;
import com.talnoro.wuye.model.PayResultBean;
import com.talnoro.wuye.model.PaySuccessBean;
import com.talnoro.wuye.model.PraiseBean;
import com.talnoro.wuye.model.PropertyPersonListBean;
import com.talnoro.wuye.model.RepairOrderDetailBean;
import com.talnoro.wuye.model.SimpleResultBean;
import com.talnoro.wuye.model.UserPermissionResponse;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.model.WxPayOrder;

/**
 * The payload parsers the requests use, one per reply shape; the producer classes hand these out.
 */
public final class Parsers {
	/** Flag and msg only (add, delete, cancel, urge, comment, logout ...). */
	public static final ParserConfig RESULT = SimpleResultBean::parseResult;
	/**
	 * Returned by both UpdateInfoParser methods, create and getInstance.
	 */
	public static final ParserConfig VERSION = VersionInfo::parseVersion;
	public static final ParserConfig LOGIN_CODE = CodeResultBean::parseCode;
	/**
	 * LOGIN and ROLES read through two different UserPermissionResponse methods; LoginParser takes
	 * LOGIN and UserRoleParams takes ROLES.
	 */
	public static final ParserConfig LOGIN = UserPermissionResponse::parseUserPermissions;
	public static final ParserConfig ROLES = UserPermissionResponse::parsePermissions;
	/**
	 * Shared by CompanyFloorDoorParams, SysCodeParams and SysCodeParser.
	 */
	public static final ParserConfig FLOOR_DOORS = CompanyFloorDoor::parseFloorDoors;
	/**
	 * SysCodeNameParser takes FIRST_NAME and LivePageParser takes NAME; each uses its own
	 * NameResultBean method.
	 */
	public static final ParserConfig FIRST_NAME = NameResultBean::parseFirstName;
	public static final ParserConfig NAME = NameResultBean::parseName;
	public static final ParserConfig ADDRESSES = DefaultAddressList::parseAddresses;
	public static final ParserConfig PERSONS = PropertyPersonListBean::parsePersonList;
	/**
	 * Both read through ContactPhoneList: ContactPropertyParams takes PHONES and EmpListApi takes
	 * EMPLOYEES.
	 */
	public static final ParserConfig PHONES = ContactPhoneList::parsePhones;
	public static final ParserConfig EMPLOYEES = ContactPhoneList::parseEmployees;
	/**
	 * The three RepairOrderDetailBean readers go to RepairAddRequest, CleanAddRequest and
	 * WaterAddParser, in that order.
	 */
	public static final ParserConfig REPAIR_ORDER = RepairOrderDetailBean::parseFull;
	public static final ParserConfig CLEAN_ORDER = RepairOrderDetailBean::parseBasic;
	public static final ParserConfig WATER_ORDER = RepairOrderDetailBean::parseCount;
	public static final ParserConfig ORDER_LIST = OrderListBean::parseList;
	/**
	 * Shared by OrderAdminParams and OrderDetailParams.
	 */
	public static final ParserConfig CURRENT_ORDER = CurrentOrder::parse;
	public static final ParserConfig VISITS = OrderListResult::parseList;
	/**
	 * Shared by NewOrderParser and RecordParser.
	 */
	public static final ParserConfig COUNTS = BadgeCounts::parseCounts;
	public static final ParserConfig BULLETINS = BulletinListData::parseList;
	public static final ParserConfig BULLETIN = BulletinDetail::parseDetail;
	public static final ParserConfig BUSINESS = BusinessData::parseList;
	public static final ParserConfig BUSINESS_DETAIL = BusinessCenterDetailData::parseList;
	/**
	 * The five Dishes readers feed DishListParser, FavoriteListParser, CanteenShelfParser, CartApi
	 * and CanteenDetailApi, in that order.
	 */
	public static final ParserConfig DISHES = Dishes::parseDishes;
	public static final ParserConfig FAVORITES = Dishes::parseRecommendations;
	public static final ParserConfig GOODS = Dishes::parseGoodsList;
	public static final ParserConfig GOODS_COUNT = Dishes::parseGoodsCount;
	public static final ParserConfig DISH = Dishes::parseDishDetail;
	public static final ParserConfig PRAISE = PraiseBean::parsePraise;
	/**
	 * CART_SUPPLIERS goes to CartUserListResponse and CART_GOODS to CartCheckResponse.
	 */
	public static final ParserConfig CART_SUPPLIERS = CartData::parseWithSuppliers;
	public static final ParserConfig CART_GOODS = CartData::parseWithGoods;
	public static final ParserConfig WX_PREPAY = WxPayOrder::parsePayParams;
	/**
	 * PAY_SUCCESS goes to ListParser and PAY_RESULT to CheckDetailResponseType.
	 */
	public static final ParserConfig PAY_SUCCESS = PaySuccessBean::parsePaySuccess;
	public static final ParserConfig PAY_RESULT = PayResultBean::parsePayResult;
	/**
	 * Shared by CartDetailType and CheckNopayDetailType.
	 */
	public static final ParserConfig CHECK_DETAIL = OrderDetailBean::parseDetail;
	public static final ParserConfig SPEND = CheckScode::parseCheckScode;
	public static final ParserConfig COMMENTS = CommentsAll::parseCommentsAll;
	/**
	 * The four BusinessStatistics readers go to AdminCtsParser, StatisticsParser,
	 * StatisticsResponseType and AdminOrderType, in that order.
	 */
	public static final ParserConfig STAT_CATEGORIES = BusinessStatistics::parseCategories;
	public static final ParserConfig STAT_DETAIL = BusinessStatistics::parseDetail;
	public static final ParserConfig STAT_ITEMS = BusinessStatistics::parseItems;
	public static final ParserConfig STAT_ORDERS = BusinessStatistics::parseOrders;

	/**
	 * The private constructor blocks instantiation, so only the static fields are used.
	 */
	private Parsers() {
	}
}
