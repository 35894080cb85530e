package com.cyvidex.imbusinesskit.resource.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvidex.imbusinesskit.resource.entity.ResourceConfig;
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage;
import com.cyvidex.imbusinesskit.resource.entity.ResourceMessage;

import java.util.List;

/**
 * 资源数据库操作接口
 */
@Dao
public interface ResourceDao {

    /**
     * 删除旧版本数据
     *
     * @param currentVersion 当前版本
     */
    @Query("DELETE FROM resource_language WHERE version !=:currentVersion")
    void deleteOldVersionResourceLanguage(String currentVersion);

    /**
     * 删除旧版本消息数据
     *
     * @param currentVersion 当前版本
     */
    @Query("DELETE FROM resource_message WHERE version !=:currentVersion")
    void deleteOldVersionResourceMessage(String currentVersion);

    /**
     * 插入语言列表
     *
     * @param resourceLanguageList 语言列表实体集合对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertResourceLanguage(List<ResourceLanguage> resourceLanguageList);

    /**
     * 插入消息列表
     *
     * @param resourceMessageList 消息实体集合对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertResourceMessage(List<ResourceMessage> resourceMessageList);

    /**
     * 插入一条配置文件
     *
     * @param resourceConfig 配置文件实体类
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertResourceConfig(ResourceConfig resourceConfig);

    /**
     * 查询语言列表
     *
     * @param project 项目代码
     * @param version 版本号
     * @return 语言实体对象列表
     */
    @Query("SELECT * FROM resource_language WHERE project =:project AND version = :version")
    List<ResourceLanguage> queryResourceLanguage(String project, String version);

    /**
     * 查询语言列表中的一条数据
     *
     * @param project  项目代码
     * @param version  版本号
     * @param langType 语言选项
     * @return 语言实体对象
     */
    @Query("SELECT * FROM resource_language WHERE project =:project AND version = :version  AND langType=:langType LIMIT 1")
    ResourceLanguage queryResourceLanguageByLangType(String project, String version, String langType);

    /**
     * 查询该模块key语言是否存在
     *
     * @param project  项目代码
     * @param version  版本号
     * @param langType 语言选项
     * @return 匹配的记录数
     */
    @Query("SELECT COUNT(*) FROM resource_language WHERE project =:project AND version = :version AND langType=:langType")
    int queryResourceLanguageCount(String project, String version, String langType);

    /**
     * 查询该模块key语言是否存在
     *
     * @param project     项目代码
     * @param langType    语言选项
     * @param version     版本号
     * @param lastUpdDate 最后一次修改时间
     * @return 匹配的记录数
     */
    @Query("SELECT COUNT(*) FROM resource_language WHERE project =:project  AND langType = :langType AND version = :version AND lastUpdDate = :lastUpdDate")
    int queryResourceLanguageCountByDate(String project, String langType, String version, String lastUpdDate);

    /**
     * 查询消息
     *
     * @param project  项目代码
     * @param langType 语言选项
     * @param version  版本号
     * @return 多语言消息实体对象列表
     */
    @Query("SELECT * FROM resource_message WHERE project =:project  AND langType = :langType AND version = :version")
    List<ResourceMessage> queryResourceMessage(String project, String langType, String version);

    /**
     * 查询配置文件
     *
     * @param name key
     * @return 对应key的配置文件
     */
    @Query("SELECT * FROM resource_config WHERE name =:name LIMIT 1")
    ResourceConfig queryResourceConfig(String name);

    /**
     * 插入一条语言数据
     *
     * @param language 语言实体对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertResourceLanguage(ResourceLanguage language);
}
