// Stand-in for the app's backend server (not served): the pop-up ads of the main tabs and the
// launch ad.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Data under the seed's key "webAds": "Tabs" (the pop-up ad of each main tab, by the tab's tag)
 * and "Open" (the launch ad).
 */
public class WebApi implements BackendServer.Api {
    private Store store;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        store = server.store();
        server.route("/Api/AppAd.ashx", this::appAd);
        server.route("/static/ad.png", r -> new BackendServer.Raw("image/png", adPicture()));
    }

    /** The ads' picture: a plain orange 60x80 PNG. */
    private static byte[] adPicture() throws Exception {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, 0xFF8C00);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A copy of the ad with its picture's path made an address on this server. */
    private JsonObject withPicture(JsonElement ad) {
        JsonObject copy = ad.getAsJsonObject().deepCopy();
        String img = Store.str(copy, "ImgUrl");
        if (img.startsWith("/")) {
            copy.addProperty("ImgUrl", server.getBaseUrl() + img);
        }
        return copy;
    }

    /** Action=pop → AppAdListResponse{Tabs}; Action=open → the launch ad (AdRouterBean). */
    private Object appAd(Request r) {
        JsonObject ads = store.settings("webAds");
        if ("open".equalsIgnoreCase(r.param("Action", ""))) {
            return ads.has("Open") ? Envelope.ok(withPicture(ads.get("Open"))) : Envelope.fail("暂无广告");
        }
        JsonObject tabs = new JsonObject();
        if (ads.has("Tabs")) {
            for (Map.Entry<String, JsonElement> tab : ads.getAsJsonObject("Tabs").entrySet()) {
                tabs.add(tab.getKey(), withPicture(tab.getValue()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("Tabs", tabs);
        return Envelope.ok(data);
    }
}
