package unnamed;

import com.quavalor.vau.business.init.bean.AppVersionObj;
import com.quavalor.vau.business.init.bean.PopWindowObj;

import java.util.List;
import java.util.Set;

public interface PopWindowCache {
    void saveAll(List<AppVersionObj> list);

    /**
      * 根据 version 查询本地版本
      * @param version
     */
    AppVersionObj getAppVersion(String version);

    /**
     * 保存 app 版本记录
     * @param key
     * @param appVersionObj
     */
    void saveAppVersion(String key,AppVersionObj appVersionObj);

    /**
     * 根据 key 删除数据
     * @param key
     */
    void removeByKey(String key);

    /**
     * 查询所有 app版本
     *
     */
    List<AppVersionObj> getAllAppVersions();

    /**
     * 保存弹窗记录
     * @param key
     * @param record
     */
    void saveRecord(String key, PopWindowRecord record);
    /**
     * 根据 popName 查询
     * @param popName
     */
    Set getPopWindowKeys(String popName);

    void savePopWindow(String key,PopWindowObj windowObj);

    /**
     * 根据 key 查询弹窗数据
     * @param key
     */
    PopWindowObj getPopWindow(String key);
}
