/*
 * Holds shared static strings: the banner and interstitial ad unit ids that Settings reads, and
 * three ad server endpoint addresses.
 */
package r.world.love.lock.screen;

public class  ronnie{
	public static String BANNER_AD_PUB_ID= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTRESTITIAL_AD_PUB_ID= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String RONNIE_LIST="http://adserver.example/rworld/get_rworld_ad_list.php";
    public static String RONNIE_MAIN="http://adserver.example/rworld/get_rworld_ad.php";
    public static String AD_GIFT="http://adserver.example/rworld/get_rworld_ad_gift.php";
}
