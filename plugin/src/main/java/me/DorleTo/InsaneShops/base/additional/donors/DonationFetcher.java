/*
 * Fetches the donor list and view count as JSON, turns each donor entry into a Donator, sorts the
 * list by amount with the largest first, and passes the result to onSuccess. The whole fetch runs
 * inside the constructor, so creating a subclass instance performs the request and calls one of
 * the two callbacks before the constructor returns. An I/O, URI or JSON parse error calls
 * onFailure instead.
 */
package me.DorleTo.InsaneShops.base.additional.donors;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public abstract class DonationFetcher {
    private String apiEndpoint = "http://donate.example/api.php";

    public abstract void onSuccess(Donator[] donators, long views);

    public abstract void onFailure();

    public DonationFetcher(){
        try {
            JSONParser jsonParser = new JSONParser();
            // The whole response body is read as a UTF-8 string and parsed as one JSON object,
            // blocking the calling thread until the request completes.
            JSONObject jsonObject = (JSONObject) jsonParser.parse(IOUtils.toString(new URI(apiEndpoint), "UTF-8"));

            // json-simple returns integral JSON numbers as Long, so this cast expects "views" to
            // be a number.
            long views = (long) jsonObject.get("views");

            JSONArray userList = (JSONArray) jsonObject.get("donors");
            List<Donator> donatorList = new ArrayList<>();

            for (int itr = 0; itr <= userList.size()-1; itr++) {
                JSONObject userJSON = (JSONObject) userList.get(itr);
                String userid = (String) userJSON.get("userid");
                String donorName = (String) userJSON.get("donorName");
                String donorLine = (String) userJSON.get("donorLine");
                String donorSkin = (String) userJSON.get("donorSkin");
                // Unlike views, amount is expected as a string of digits; for example "25" becomes
                // 25.
                long amount = Long.valueOf((String)userJSON.get("amount"));

                donatorList.add(new Donator(userid, donorName, donorLine, donorSkin, amount));
            }

            donatorList.sort(new Comparator<Donator>() {
                @Override
                public int compare(Donator o1, Donator o2) {
                    // Subtracting o1 from o2 sorts in descending order: for amounts 5 and 20,
                    // compare returns 15, so 5 sorts after 20.
                    return Math.toIntExact(o2.getAmount() - o1.getAmount());
                }
            });

            onSuccess(donatorList.toArray(new Donator[donatorList.size()]), views);
        } catch (IOException e) {
            onFailure();
        } catch (URISyntaxException e) {
            onFailure();
        } catch (ParseException e) {
            onFailure();
        }
    }
}
