/*
 * Supplies a fixed, hard-coded catalogue of bilingual dua titles as a Java list. A single instance
 * method builds the titles from a literal array and hands back a new list on every call. No state
 * is kept between calls, so the method needs no setup and no particular call order.
 */
package com.dev.abcdapps.nearbymosque;

import java.util.ArrayList;
import java.util.Arrays;

// Returns the list of dua titles, each in English followed by its Arabic text on a new line.
public class AllDua {

    /**
     * Builds the result in two steps: it creates the string array literal, then copies it into a
     * new ArrayList. Each call allocates both afresh, so a caller can edit the list it gets
     * without changing what later calls return. It is not static, so callers need an AllDua
     * instance to use it.
     */
    public ArrayList<String> getAllDuaTitle() {
        // Each element joins two string literals, which Java folds into a single constant. The
        // separators are not uniform: some entries use "\n" and others use " \n ". After a split
        // on "\n", the English part may therefore end with a space and the Arabic part may begin
        // with one, as in "When entering the Masjid " and " عند دخول المسجد". One title also
        // starts with a space. Title text is not unique: the bride-or-new-animal title appears
        // twice, and the anger title appears once in mixed case and once in upper case. Only an
        // element's position tells such entries apart. The comma after the last element is legal
        // in a Java array initializer and adds no empty entry.
        String[] titleArray = {"For Morning and Evening\n" + "للصباح والمساء ",
                "At the time of difficulty when Sleeping\n" + "في وقت الصعوبة عند النوم",
                "After having a bad or a good dream\n" + "بعد وجود حلم سيء أو جيد",
                "On awakening from sleep \n" + "في الاستيقاظ من النوم",
                "When entering the toilet\n" + "عند دخول المرحاض",
                "When coming out of the toilet\n" + "عند الخروج من المرحاض",
                "At the beginning of making wudu\n" + "في بداية صنع الوضوء",
                "During wudu\n" + "أثناء الوضوء",
                "On completion of wudu  \n " + "عند الانتهاء من الوضوء",
                "When going for Fajr Prayer \n " + "عند الذهاب لصلاة الفجر",
                "When entering the Masjid \n " + "عند دخول المسجد",
                "After completion of prayer in Masjid \n " + "بعد الانتهاء من الصلاة في المسجد",
                "On hearing the Athan \n " + "على سماع الأذان",
                "Upon hearing the Muazzin give Athan \n " + "عند سماع المؤذن ، أعط الأذان",
                "After Witr Prayer \n" + "بعد صلاة الوتر",
                "After Chasht (Forenoon) Prayer \n " + "بعد صلاة الشط",
                "After Fajr and Maghrib Prayer \n "+ "بعد صلاة الفجر والمغرب",
                "When entering ones home \n "+ "عند دخول تلك المنزل",
                "When leaving the house \n "+ "عند مغادرة المنزل",
                "When entering the Market \n "+ "عند دخول السوق",
                "When buying or selling at the Market \n "+ "عند الشراء أو البيع في السوق",
                "Before meals \n "+ "قبل الوجبات",
                "After Meals \n "+ "بعد الوجبات",
                "At the time of lifting the tablecloth \n "+ "في وقت رفع سماط",
                "When drinking milk \n "+ "عند شرب الحليب",
                "At meal times when visiting someone \n "+ "في أوقات الوجبات عند زيارة شخص ما",
                "When leaving the residence of the host \n "+ "عند مغادرة منزل المضيف",
                "When drinking water \n "+ "عند شرب الماء",
                "Drinking Zam Zam water \n "+ "شرب ماء زمزم",
                "When breaking fast \n "+ "عند الإفطار",
                "After Iftaar \n "+ "بعد الإفطار",
                "Making Iftaar at someone's place \n "+ "صنع الإفطار في مكان شخص ما",
                "When dressing \n "+ "عندما خلع الملابس",
                "When wearing new clothes \n "+ "عند ارتداء ملابس جديدة",
                "When seeing a muslim in new clothes \n "+ "عند رؤية مسلم في ملابس جديدة",
                "When looking in the mirror \n "+ "عندما تبحث في المرآة",
                "Arrival of a bride or a new animal \n "+ "وصول العروس أو حيوان جديد",
                "Arrival of a bride or a new animal \n "+ "وصول العروس أو حيوان جديد",
                "Congratulating the bridegroom \n "+ "تهنئة العريس",
                "Intention of having relation with wife \n "+ "نية وجود علاقة مع الزوجة",
                "Upon emission of sperm/At the time of emission of sperm \n "+ "عند انبعاث الحيوانات المنوية / في وقت انبعاث الحيوانات المنوية",
                "When the child begins to talk \n "+ "عندما يبدأ الطفل في التحدث",
                "When sighting the new moon \n "+ "عند رؤية القمر الجديد",
                "Duas concerning Journeys \n "+ "ادعية بخصوص الرحلات",
                "When someone is in a difficulty \n "+ "عندما يكون شخص ما في صعوبة",
                "When one sees a muslim laughing \n "+ "عندما يرى المسلم يضحك",
                "When fearing the enemy \n "+ "عندما يخاف العدو",
                "When the enemy surrounds \n "+ "عندما يحيط العدو",
                "Before rising from a gathering \n "+ "قبل أن يرتفع من تجمع",
                "When in any difficult \n "+ "عندما تكون في أي صعوبة",
                "For the progression of wealth \n "+ "لتقدم الثروة",
                "Dua For the Night of Qadr (Power) \n "+ "دعاء ليلة القدر (قوة)",
                "Loving someone or when one helps \n "+ "حب شخص ما أو عندما يساعد أحد",
                "When one sees the things one loves \n "+ "عندما يرى المرء الأشياء التي يحبها المرء",
                "When one's heart is filled with emotion \n "+ "عندما يمتلئ قلب الشخص بالعاطفة",
                "When something is lost \n "+ "عندما يضيع شيء",
                "When one talks too fast \n "+ "عندما يتحدث المرء بسرعة كبيرة",
                "When eating new fruit of the season \n "+ "عند تناول فاكهة جديدة لهذا الموسم",
                "At the time of anger or when hearing a donkey or a dog \n "+ "في وقت الغضب أو عند سماع حمار أو كلب",
                "AT THE TIME OF ANGER OR WHEN HEARING A DONKEY OR A DOG \n "+ "في وقت الغضب أو عند سماع حمار أو كلب",
                "Dua For Rain \n "+ "دعاء للمطر",
                "When one sees heavy clouds \n "+ "عندما يرى المرء غيوما ثقيلة",
                "At the time of rain \n "+ "في وقت المطر",
                "When rain exceeds the limits \n "+ "عندما يتجاوز المطر الحدود",
                "At the time of thunder \n "+ "في وقت الرعد",
                "At the time of heavy winds \n "+ "في وقت الرياح العاتية",
                "Talbiya of Hajj \n "+ "طالبية الحج",
                "Dua to be read at Arafat \n "+ "دعوا تقرأ في عرفات",
                "While making Tawaaf \n "+ "أثناء صنع الطواف",
                "When making Qurbani \n "+ "عند صنع قرباني",
                "When meeting another Muslim \n "+ "عند مقابلة مسلم آخر",
                "Returning Salaam \n "+ "عودة السلام",
                "Dua when sneezing \n "+ "الدعاء عند العطس",
                "When hearing someone sneeze \n "+ "عند سماع شخص عطس",
                "Upon the thought of a bad omen \n "+ "بناء على فكرة فأل سيء",
                "Dua to pay off debts \n "+ "دعاء لسداد الديون",
                "Dua after salaat of need \n "+ "دعاء بعد صلاة الحاجة",
                "Istikhara \n "+ "الاستخارة",
                "When visiting the sick \n "+ "عند زيارة المرضى",
                "For any calamity \n "+ "لأي كارثة",
                "For the cure of any illness \n "+ "لعلاج أي مرض",
                "To soothe ill children \n "+ "لتهدئة الأطفال المرضى",
                "Dua by an ill person \n "+ "الدعاء من قبل شخص مريض",
                "When death is eminent \n "+ "عندما الموت بارز",
                "When the soul is leaving the body \n "+ "عندما تغادر الروح الجسد",
                "When the soul has left the body \n "+ "عندما غادرت الروح الجسد",
                "When going to the deceased's house \n "+ "عند الذهاب إلى منزل المتوفى",
                "When someone's child dies \n "+ "عندما يموت طفل شخص ما",
                "When burying the dead \n "+ "عند دفن الموتى",
                "When entering the cemetry \n "+ "عند دخول المقبرة",
                "When consoling someone \n "+ "عند مواساة شخص ما",
                "At the time of fire \n "+ "في وقت الحريق",
                "For any animal (cow/buffalo) that becomes sick \n "+ "لأي حيوان (بقرة / جاموس) يصاب بالمرض",
                "For pain of the eye \n "+ "لآلام العين",
                "For kidney stone or urination problems \n "+ "لحصى الكلى أو مشاكل التبول",
                "When fever or pain increases \n "+ "عندما تزيد الحمى أو الألم",
                "Dua on a burn injury \n "+ "دعاء على إصابة حرق",
                " When tired of life \n "+ "عندما تعبت من الحياة",
                "Istikhara for Marriage \n "+ "الاستخارة للزواج",

        };

        // Arrays.asList gives a fixed-size view backed by titleArray. Passing it to the ArrayList
        // constructor copies the elements into a resizable list in the same order, so add and
        // remove work on the returned list. Index 0 is always "For Morning and Evening", and the
        // rest follow the array's order.
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(titleArray));

        // The returned list is never null and never empty, because its contents come only from the
        // literal above. It belongs to the caller, since no other reference to it is kept.
        return titleList;
    }

}
