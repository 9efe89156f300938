/*
 * Builds the ObjectBox configuration for the app's local database: builder() wraps a model byte
 * array produced by getModel() in a fresh BoxStoreBuilder and registers one generated entity-info
 * object per stored class. getModel() declares the schema and fills one shared ModelBuilder
 * through a private method per entity, then serializes it. Each entity and property carries a pair
 * of numbers through id(...), and the model's last-id markers must agree with the highest of those
 * pairs. Schema edits therefore have to keep the ids, the lastEntityId/lastPropertyId markers and
 * the registration list in builder() consistent with each other.
 */
package bczp.activity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns a new, unopened BoxStoreBuilder on each call, with the model rebuilt from scratch by
     * getModel(). It registers 19 entity-info instances, one for each entity declared in
     * getModel(). Their simple names match the entity names passed to modelBuilder.entity(...), so
     * the two lists have to change together. Callers still configure and build the store
     * themselves; nothing here opens it.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs before any entity is registered, because the builder is constructed
        // around the finished model bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(bczp.activity.dao.AppUnReadMsgCountEntity_.__INSTANCE);
        builder.entity(bczp.activity.dao.AppVisitEntity_.__INSTANCE);
        builder.entity(bczp.activity.dao.AppVisitJobDetailEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMChatMessageEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMChatMessageHistoryEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMFriendEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMFriendTemporaryEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMInterestVisitEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMMessageVisitEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMPullTimeEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMQuickMessageEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMRecommendVisitEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.im.dao.IMUnReadMessageEntity_.__INSTANCE);
        builder.entity(bczp.activity.dao.IntelligentCategory_.__INSTANCE);
        builder.entity(bczp.activity.ui.mission.data.MissionLocalData_.__INSTANCE);
        builder.entity(bczp.activity.dao.SearchHistoryKeyWordEntity_.__INSTANCE);
        builder.entity(bczp.activity.dao.SearchHopeJobEntity_.__INSTANCE);
        builder.entity(bczp.activity.ui.tim.data.TIMFriendEntity_.__INSTANCE);
        builder.entity(bczp.activity.dao.TactisHistoryKeyWordEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Calls every buildEntity method on one ModelBuilder and only then calls build(), so all
     * entities end up in one serialized model. A buildEntity method that is defined but not called
     * here leaves its entity out of the schema, even if builder() registers it.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair passed here is identical to the id pair of AppVisitJobDetailEntity, which has
        // 22, the highest of the 19 entity ids in this file. A new entity would take an id above
        // 22, and this line would be updated to its pair.
        modelBuilder.lastEntityId(22, 4120010709830374760L);
        // Both markers stay at zero because no entity here declares an index or a relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityAppUnReadMsgCountEntity(modelBuilder);
        buildEntityAppVisitEntity(modelBuilder);
        buildEntityAppVisitJobDetailEntity(modelBuilder);
        buildEntityIMChatMessageEntity(modelBuilder);
        buildEntityIMChatMessageHistoryEntity(modelBuilder);
        buildEntityIMFriendEntity(modelBuilder);
        buildEntityIMFriendTemporaryEntity(modelBuilder);
        buildEntityIMInterestVisitEntity(modelBuilder);
        buildEntityIMMessageVisitEntity(modelBuilder);
        buildEntityIMPullTimeEntity(modelBuilder);
        buildEntityIMQuickMessageEntity(modelBuilder);
        buildEntityIMRecommendVisitEntity(modelBuilder);
        buildEntityIMUnReadMessageEntity(modelBuilder);
        buildEntityIntelligentCategory(modelBuilder);
        buildEntityMissionLocalData(modelBuilder);
        buildEntitySearchHistoryKeyWordEntity(modelBuilder);
        buildEntitySearchHopeJobEntity(modelBuilder);
        buildEntityTIMFriendEntity(modelBuilder);
        buildEntityTactisHistoryKeyWordEntity(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Each buildEntity method follows one sequence: open the entity by name, give its id pair and
     * a lastPropertyId equal to its highest property pair, set entity flags, add properties, then
     * call entityDone(). Here the highest property id is 6, on isRead, and lastPropertyId repeats
     * isRead's full pair.
     */
    private static void buildEntityAppUnReadMsgCountEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppUnReadMsgCountEntity");
        entityBuilder.id(11, 2494515873062255263L).lastPropertyId(6, 6719690637235656788L);
        // Every entity in this file sets entity flags to 1, except SearchHistoryKeyWordEntity and
        // TactisHistoryKeyWordEntity, which set none.
        entityBuilder.flags(1);
        // The second argument of property(...) is the library's type code, and the first property
        // of each entity carries flags. Properties that share a type code here, such as accountId
        // and type, both 9, get the same code.
        entityBuilder.property("id", 6).id(1, 2193383217057964045L).flags(1);
        entityBuilder.property("accountId", 9).id(2, 7234490197215051448L);
        entityBuilder.property("count", 5).id(3, 3650472102820099914L);
        entityBuilder.property("type", 9).id(4, 7308746268559957714L);
        entityBuilder.property("lastReadTime", 9).id(5, 4426834916863792459L);
        entityBuilder.property("isRead", 1).id(6, 6719690637235656788L);
        entityBuilder.entityDone();
    }

    /**
     * Same property shape as IMInterestVisitEntity, IMMessageVisitEntity and
     * IMRecommendVisitEntity, but each entity has its own entity id and its own long value on
     * every property. Property ids are scoped to one entity, so id 5 on accountId here is
     * independent of id 5 elsewhere.
     */
    private static void buildEntityAppVisitEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppVisitEntity");
        entityBuilder.id(10, 580574800989953293L).lastPropertyId(5, 4967330838651252452L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5399370447992884565L).flags(1);
        entityBuilder.property("count", 5).id(2, 1439993783924349045L);
        entityBuilder.property("dateString", 9).id(3, 4173139405992695328L);
        entityBuilder.property("name", 9).id(4, 9214726479797150120L);
        entityBuilder.property("accountId", 9).id(5, 4967330838651252452L);
        entityBuilder.entityDone();
    }

    /**
     * This entity holds id 22, the value the model's lastEntityId points at. Unlike AppVisitEntity
     * it has no accountId, so lastPropertyId stops at 4 on name.
     */
    private static void buildEntityAppVisitJobDetailEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppVisitJobDetailEntity");
        entityBuilder.id(22, 4120010709830374760L).lastPropertyId(4, 6052768317515076915L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9172278318344111901L).flags(1);
        entityBuilder.property("count", 5).id(2, 3037401919353863989L);
        entityBuilder.property("dateString", 9).id(3, 3137068092449540707L);
        entityBuilder.property("name", 9).id(4, 6052768317515076915L);
        entityBuilder.entityDone();
    }

    /**
     * Property ids do not follow declaration order. playState is listed after sendState but
     * carries id 21, and that id is why lastPropertyId is 21, not 20. Reordering these lines does
     * not change any id. Changing an id number or its long value does change the schema.
     */
    private static void buildEntityIMChatMessageEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMChatMessageEntity");
        entityBuilder.id(5, 5016962277698538952L).lastPropertyId(21, 7810572441566708152L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 6095756219515898589L).flags(1);
        entityBuilder.property("chatId", 9).id(2, 4411214225188816606L);
        entityBuilder.property("chatName", 9).id(3, 8732730390157751074L);
        entityBuilder.property("chatAvatar", 9).id(4, 71750721397082018L);
        entityBuilder.property("userId", 9).id(5, 2904156361443466163L);
        entityBuilder.property("userName", 9).id(6, 2580495178512477322L);
        entityBuilder.property("userAvatar", 9).id(7, 3417639332919223355L);
        entityBuilder.property("msg", 9).id(8, 581101999671084211L);
        entityBuilder.property("ext", 9).id(9, 8203485870888381334L);
        entityBuilder.property("msgTime", 6).id(10, 1026411672460779807L);
        entityBuilder.property("msgId", 9).id(11, 8986719136817752343L);
        entityBuilder.property("msgType", 5).id(12, 7948364443457830237L);
        entityBuilder.property("sendState", 5).id(13, 8814399557477226269L);
        // Id 21 was handed out after accountId's 20. A new property here would take 22 and move
        // lastPropertyId to that pair.
        entityBuilder.property("playState", 5).id(21, 7810572441566708152L);
        entityBuilder.property("fileServerUrl", 9).id(14, 3570633116650517944L);
        entityBuilder.property("fileCacheUrl", 9).id(15, 6843269619177361158L);
        entityBuilder.property("fileLocalUrl", 9).id(16, 4896233929496223693L);
        entityBuilder.property("isRead", 1).id(17, 7850470179160104399L);
        entityBuilder.property("audioDuration", 5).id(18, 5215123042159622413L);
        entityBuilder.property("isFromServer", 1).id(19, 6383449416261379796L);
        entityBuilder.property("accountId", 9).id(20, 8803004986607282063L);
        entityBuilder.entityDone();
    }

    /**
     * Shares most property names with IMChatMessageEntity but has no playState or fileCacheUrl, so
     * its ids diverge after sendState. For example, fileLocalUrl is 15 here and 16 there. Ids must
     * be read per entity and not copied between the two.
     */
    private static void buildEntityIMChatMessageHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMChatMessageHistoryEntity");
        entityBuilder.id(6, 528521447889115805L).lastPropertyId(19, 6767841236764132265L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 151655997122875240L).flags(1);
        entityBuilder.property("chatId", 9).id(2, 5793344568780928821L);
        entityBuilder.property("chatName", 9).id(3, 2772411616074223948L);
        entityBuilder.property("chatAvatar", 9).id(4, 610778078994189067L);
        entityBuilder.property("userId", 9).id(5, 6763450855437255032L);
        entityBuilder.property("userName", 9).id(6, 8698956610349254510L);
        entityBuilder.property("userAvatar", 9).id(7, 442603694829218698L);
        entityBuilder.property("msg", 9).id(8, 5390513609053829441L);
        entityBuilder.property("ext", 9).id(9, 1844393599988221830L);
        entityBuilder.property("msgTime", 6).id(10, 5872836517311180748L);
        entityBuilder.property("msgId", 9).id(11, 1205914067452668625L);
        entityBuilder.property("msgType", 5).id(12, 1463971105788072627L);
        entityBuilder.property("sendState", 5).id(13, 6899525736729420279L);
        entityBuilder.property("fileServerUrl", 9).id(14, 9175691678511042210L);
        entityBuilder.property("fileLocalUrl", 9).id(15, 8362429248799301765L);
        entityBuilder.property("isRead", 1).id(16, 2395542314759568362L);
        entityBuilder.property("audioDuration", 5).id(17, 2938491903622190255L);
        entityBuilder.property("isFromServer", 1).id(18, 8074521333938004124L);
        entityBuilder.property("accountId", 9).id(19, 6767841236764132265L);
        entityBuilder.entityDone();
    }

    /**
     * IMFriendEntity and IMFriendTemporaryEntity declare the same twelve properties in the same
     * order with the same ids 1 to 12. Only their entity ids, 4 and 2, and their long values
     * differ. A property added to one does not appear in the other.
     */
    private static void buildEntityIMFriendEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMFriendEntity");
        entityBuilder.id(4, 824616462478304984L).lastPropertyId(12, 2443764628777404825L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 7199361496890165662L).flags(1);
        entityBuilder.property("friendId", 9).id(2, 241933398228620186L);
        entityBuilder.property("username", 9).id(3, 6100137039626281011L);
        entityBuilder.property("avatar", 9).id(4, 2392778911489883340L);
        entityBuilder.property("sign", 9).id(5, 865183058527945463L);
        entityBuilder.property("ischat", 1).id(6, 8808846341257815734L);
        entityBuilder.property("ispush", 1).id(7, 4618041191723304033L);
        entityBuilder.property("unread", 9).id(8, 4325192079584567986L);
        entityBuilder.property("lastmessdate", 9).id(9, 5362806593432742103L);
        entityBuilder.property("groupid", 9).id(10, 5423789724811720560L);
        entityBuilder.property("accountId", 9).id(11, 4134325841231162733L);
        entityBuilder.property("sex", 5).id(12, 2443764628777404825L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 2 is the lowest used in this file. Entity ids need not be contiguous; 1, 13 and 21
     * are not assigned to any entity here.
     */
    private static void buildEntityIMFriendTemporaryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMFriendTemporaryEntity");
        entityBuilder.id(2, 3188675522982679524L).lastPropertyId(12, 1967772066089042665L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 5573308548639806063L).flags(1);
        entityBuilder.property("friendId", 9).id(2, 7261836167120919286L);
        entityBuilder.property("username", 9).id(3, 958742603741065444L);
        entityBuilder.property("avatar", 9).id(4, 2118177822985834986L);
        entityBuilder.property("sign", 9).id(5, 8397314721614276460L);
        entityBuilder.property("ischat", 1).id(6, 4435273751919138112L);
        entityBuilder.property("ispush", 1).id(7, 7310034688164505737L);
        entityBuilder.property("unread", 9).id(8, 2068753361440828574L);
        entityBuilder.property("lastmessdate", 9).id(9, 7262638917661072524L);
        entityBuilder.property("groupid", 9).id(10, 7286321020699581939L);
        entityBuilder.property("accountId", 9).id(11, 5214005206281201981L);
        entityBuilder.property("sex", 5).id(12, 1967772066089042665L);
        entityBuilder.entityDone();
    }

    /**
     * Five properties with ids 1 to 5, and lastPropertyId repeats accountId's pair.
     */
    private static void buildEntityIMInterestVisitEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMInterestVisitEntity");
        entityBuilder.id(20, 1181925258641471110L).lastPropertyId(5, 1381529949982485389L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 565549917490133130L).flags(1);
        entityBuilder.property("count", 5).id(2, 6717071256814020579L);
        entityBuilder.property("dateString", 9).id(3, 8969228952054684501L);
        entityBuilder.property("name", 9).id(4, 4940422472662243557L);
        entityBuilder.property("accountId", 9).id(5, 1381529949982485389L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 17. The property layout is identical to IMInterestVisitEntity: id, count,
     * dateString, name, accountId.
     */
    private static void buildEntityIMMessageVisitEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMMessageVisitEntity");
        entityBuilder.id(17, 1570532501071257818L).lastPropertyId(5, 2231904631240377558L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 229410304935887240L).flags(1);
        entityBuilder.property("count", 5).id(2, 1312096618886418855L);
        entityBuilder.property("dateString", 9).id(3, 5025745571366245293L);
        entityBuilder.property("name", 9).id(4, 2107935219263812604L);
        entityBuilder.property("accountId", 9).id(5, 2231904631240377558L);
        entityBuilder.entityDone();
    }

    /**
     * The smallest entity apart from the two keyword tables: an id plus pulltime and accountId,
     * with lastPropertyId on accountId's id 3.
     */
    private static void buildEntityIMPullTimeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMPullTimeEntity");
        entityBuilder.id(3, 4756372656905640501L).lastPropertyId(3, 2325616837747998773L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 1601080577874840071L).flags(1);
        entityBuilder.property("pulltime", 9).id(2, 8819594673925091655L);
        entityBuilder.property("accountId", 9).id(3, 2325616837747998773L);
        entityBuilder.entityDone();
    }

    /**
     * quickMessageId is declared first after Id but has id 4, the highest, so lastPropertyId names
     * its pair rather than the last-listed accountId (id 3).
     */
    private static void buildEntityIMQuickMessageEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMQuickMessageEntity");
        entityBuilder.id(12, 6977916725707192616L).lastPropertyId(4, 5435772464585506346L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 7821112335815109113L).flags(1);
        entityBuilder.property("quickMessageId", 9).id(4, 5435772464585506346L);
        entityBuilder.property("quickMessage", 9).id(2, 7925327464298703814L);
        entityBuilder.property("accountId", 9).id(3, 6215556225598982606L);
        entityBuilder.entityDone();
    }

    /**
     * Entity id 18, with the same five-property layout and id numbering as the other visit-count
     * entities.
     */
    private static void buildEntityIMRecommendVisitEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMRecommendVisitEntity");
        entityBuilder.id(18, 1615286505443390250L).lastPropertyId(5, 7585707886425621872L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6187152416509141442L).flags(1);
        entityBuilder.property("count", 5).id(2, 1144618488319924628L);
        entityBuilder.property("dateString", 9).id(3, 8299523034747030765L);
        entityBuilder.property("name", 9).id(4, 1980055941138496543L);
        entityBuilder.property("accountId", 9).id(5, 7585707886425621872L);
        entityBuilder.entityDone();
    }

    /**
     * Seventeen properties numbered 1 to 17 in declaration order, so lastPropertyId equals the
     * pair of the final property, isTop.
     */
    private static void buildEntityIMUnReadMessageEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IMUnReadMessageEntity");
        entityBuilder.id(7, 1098283041452230428L).lastPropertyId(17, 983118680633122544L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 6524688980305752564L).flags(1);
        entityBuilder.property("unReadMessageId", 9).id(2, 2964088161762259417L);
        entityBuilder.property("msg", 9).id(3, 7063287732936428649L);
        // msg_id and msg_type are separate properties from msg, with their own ids 4 and 5. The
        // model matches stored fields by these exact names.
        entityBuilder.property("msg_id", 9).id(4, 6319124435587118702L);
        entityBuilder.property("msg_type", 5).id(5, 2656533701668625852L);
        entityBuilder.property("adddate", 6).id(6, 1422530825037052014L);
        entityBuilder.property("unreadCount", 5).id(7, 7130566824215674956L);
        entityBuilder.property("state", 5).id(8, 39593999780736846L);
        entityBuilder.property("isChat", 1).id(9, 652319986250695231L);
        entityBuilder.property("isPush", 1).id(10, 7106211115340162344L);
        entityBuilder.property("to", 9).id(11, 7147293810277762292L);
        entityBuilder.property("toUserName", 9).id(12, 8405908256131326289L);
        entityBuilder.property("toUserAvatar", 9).id(13, 9090777636675872804L);
        entityBuilder.property("toSex", 5).id(14, 4297213364790793811L);
        entityBuilder.property("ext", 9).id(15, 4388725250993720789L);
        entityBuilder.property("accountId", 9).id(16, 112733152980348436L);
        entityBuilder.property("isTop", 1).id(17, 983118680633122544L);
        entityBuilder.entityDone();
    }

    /**
     * Four properties. mills has id 4 and is the lastPropertyId target.
     */
    private static void buildEntityIntelligentCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IntelligentCategory");
        entityBuilder.id(9, 5466793927975017921L).lastPropertyId(4, 1086271656907235793L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4378678890176992447L).flags(1);
        entityBuilder.property("jwSn", 9).id(2, 5131737512962492011L);
        entityBuilder.property("intelligentCategory", 9).id(3, 8593157541683151951L);
        entityBuilder.property("mills", 6).id(4, 1086271656907235793L);
        entityBuilder.entityDone();
    }

    /**
     * The only entity whose first property is not named id or Id, and the only one whose
     * first-property flags are 129, which is 128 plus the 1 used elsewhere. Its property ids are
     * 1, 5, 6, 4 and 7. Ids 2 and 3 are not used, and lastPropertyId is 7 from userId.
     */
    private static void buildEntityMissionLocalData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MissionLocalData");
        entityBuilder.id(19, 5386041708322503302L).lastPropertyId(7, 6206404827361279800L);
        entityBuilder.flags(1);
        // 129 sets the same low bit as the flags(1) on every other first property, plus one more
        // bit (128).
        entityBuilder.property("taskId", 6).id(1, 5013567250055519270L).flags(129);
        entityBuilder.property("finishNum", 5).id(5, 2627100839902082687L);
        entityBuilder.property("jobArr", 9).id(6, 4797508068658720417L);
        entityBuilder.property("dateStr", 9).id(4, 3619701991671443612L);
        entityBuilder.property("userId", 9).id(7, 6206404827361279800L);
        entityBuilder.entityDone();
    }

    /**
     * No entity flags call, unlike most entities. Only two properties, with keyWord's pair
     * repeated as lastPropertyId.
     */
    private static void buildEntitySearchHistoryKeyWordEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchHistoryKeyWordEntity");
        entityBuilder.id(8, 4760853334201890655L).lastPropertyId(2, 2779567405634996704L);
        entityBuilder.property("id", 6).id(1, 5804739900397037479L).flags(1);
        entityBuilder.property("keyWord", 9).id(2, 2779567405634996704L);
        entityBuilder.entityDone();
    }

    /**
     * Eight properties in declaration order with ids 1 to 8, ending with accountId, whose pair is
     * the lastPropertyId.
     */
    private static void buildEntitySearchHopeJobEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchHopeJobEntity");
        entityBuilder.id(14, 3436853118521587927L).lastPropertyId(8, 6608069644302182036L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4448984582741004533L).flags(1);
        entityBuilder.property("jobType", 9).id(2, 3301775273912435004L);
        entityBuilder.property("jobTypeCode", 9).id(3, 6900509712883451955L);
        entityBuilder.property("salary", 9).id(4, 8457841913355677417L);
        entityBuilder.property("salaryCode", 9).id(5, 8514193879019059553L);
        entityBuilder.property("jobCategory", 9).id(6, 8374554196374252054L);
        entityBuilder.property("jobCategoryName", 9).id(7, 2287140927498575857L);
        entityBuilder.property("accountId", 9).id(8, 6608069644302182036L);
        entityBuilder.entityDone();
    }

    /**
     * Same leading eleven properties as IMFriendEntity. resIconId is listed before sex but carries
     * id 13, so lastPropertyId points at resIconId, not sex (id 12).
     */
    private static void buildEntityTIMFriendEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TIMFriendEntity");
        entityBuilder.id(15, 5278656751397003676L).lastPropertyId(13, 2597495611033922040L);
        entityBuilder.flags(1);
        entityBuilder.property("Id", 6).id(1, 8473484300218864222L).flags(1);
        entityBuilder.property("friendId", 9).id(2, 2498275156671723129L);
        entityBuilder.property("username", 9).id(3, 5488430861635686793L);
        entityBuilder.property("avatar", 9).id(4, 5596979319866367776L);
        entityBuilder.property("sign", 9).id(5, 7534231344666789940L);
        entityBuilder.property("ischat", 1).id(6, 6334557642766063480L);
        entityBuilder.property("ispush", 1).id(7, 4838749895666070196L);
        entityBuilder.property("unread", 9).id(8, 2010176130545144923L);
        entityBuilder.property("lastmessdate", 9).id(9, 8405322226764157259L);
        entityBuilder.property("groupid", 9).id(10, 1927489201905230844L);
        entityBuilder.property("accountId", 9).id(11, 3304068282775663328L);
        entityBuilder.property("resIconId", 5).id(13, 2597495611033922040L);
        entityBuilder.property("sex", 5).id(12, 7948276744975869056L);
        entityBuilder.entityDone();
    }

    /**
     * Structurally the same as SearchHistoryKeyWordEntity, with no entity flags and two
     * properties. The two are still distinct entities with entity ids 16 and 8 and different long
     * values.
     */
    private static void buildEntityTactisHistoryKeyWordEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TactisHistoryKeyWordEntity");
        entityBuilder.id(16, 4031824104660079411L).lastPropertyId(2, 1934864502430504913L);
        entityBuilder.property("id", 6).id(1, 6316166946539166179L).flags(1);
        entityBuilder.property("keyWord", 9).id(2, 1934864502430504913L);
        entityBuilder.entityDone();
    }
}
