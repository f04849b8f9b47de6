package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import server.PortalServer.Reply;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Pictures the app shows from the server (the splash's): each path of portal-data.json's
 * "pictures" answers a PNG of its width and height in its one colour, made here (no art is kept).
 */
final class PictureApi {

    static void register(PortalServer server) {
        JSONObject pictures = server.store.data.getJSONObject("pictures");
        for (Map.Entry<String, Object> e : pictures.entrySet()) {
            JSONObject p = (JSONObject) e.getValue();
            byte[] png = png(p.getIntValue("width"), p.getIntValue("height"), Color.decode(p.getString("color")));
            server.route(e.getKey().replaceFirst("^/", ""), r -> {
                Reply reply = new Reply();
                reply.contentType = "image/png";
                reply.bytes = png;
                reply.body = "";
                return reply;
            });
        }
    }

    private static byte[] png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
