/*
 * Loads province, city and area names from the province_data.json asset. loadData parses the asset
 * with parseJson into JsonBean objects. It fills three caller-owned lists whose indexes line up:
 * province p, its city c, and that city's areas.
 */
package com.daltefen.creator.util;

import android.content.Context;

import com.google.gson.Gson;
import com.daltefen.creator.bean.JsonBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseLocalJsonUtil {
    private Context context;
    /**
     * These hold the very list objects the caller passes to loadData.
     */
    private ArrayList<JsonBean> provinceList;
    private ArrayList<ArrayList<String>> cityList;
    private ArrayList<ArrayList<ArrayList<String>>> areaList;

    public ParseLocalJsonUtil(Context context) {
        this.context = context;
    }

    /**
     * 加载数据
     *
     * @param provinceList
     * @param cityList
     * @param areaList
     */
    public void loadData(ArrayList<JsonBean> provinceList, ArrayList<ArrayList<String>> cityList, ArrayList<ArrayList<ArrayList<String>>> areaList) {
        this.provinceList = provinceList;
        this.cityList = cityList;
        this.areaList = areaList;

        ArrayList<JsonBean> jsonBeans = parseJson(AssetUtils.readAssetFile(context,"province_data.json"));
        // Only provinceList is cleared; cityList and areaList are appended to, so they must start
        // empty for cityList.get(p) to match provinceList.get(p).
        provinceList.clear();
        provinceList.addAll(jsonBeans);
        for (int i = 0; i < jsonBeans.size(); i++) {//遍历省份
            ArrayList<String> cityCityList = new ArrayList<>();//该省份的所有城市列表（第二级）
            ArrayList<ArrayList<String>> cityEditorialRegionList = new ArrayList<>();//该城市的所有地区列表
            for (int c = 0; c < jsonBeans.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBeans.get(i).getCityList().get(c).getName();
                cityCityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区
                            /*
                            * district为可以返回空值，即null，所以需要检空
                            * */
                if (jsonBeans.get(i).getCityList().get(c).getArea() == null||jsonBeans.get(i).getCityList().get(c).getArea().size()==0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBeans.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBeans.get(i).getCityList().get(c).getArea().get(d);
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                cityEditorialRegionList.add(city_AreaList);//添加该省所有地区数据
            }
             /**
             * 添加城市数据
             */
            cityList.add(cityCityList);

           /**
            * 添加地区数据
            */
            areaList.add(cityEditorialRegionList);
        }

    }

    public ArrayList<JsonBean> parseJson(String res) {
        ArrayList<JsonBean> provinceList = new ArrayList<>();

        try {
            // An unreadable asset gives an empty string, which JSONArray rejects, so the result is
            // an empty list; any later failure stops parsing and keeps the provinces read so far.
            JSONArray array = new JSONArray(res);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                // Each array element is turned back into text and mapped onto a JsonBean by Gson.
                JsonBean object = gson.fromJson(jsonObject.toString(), JsonBean.class);
                provinceList.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceList;
    }
}
