/*
 * Holds a fixed, in-memory Italian phrasebook for students living in Italy. Each entry pairs
 * Italian text with a Turkish meaning, a syllable-split pronunciation hint, a category and an
 * optional practical tip. The singleton builds the whole list once, when the object is first
 * accessed. Callers then either read that list directly or ask the lookup method for one
 * category's slice. Nothing changes after construction, so every call sees the same thirty entries
 * in the same order. The only logic is the choice between returning everything and filtering by
 * category.
 */
package com.example.data.local

/**
 * Being a Kotlin object, there is one instance per process. Its initializer runs once, on first
 * access, and JVM class initialization keeps that single run even when several threads touch the
 * object at the same moment. Nothing here reads from disk, the network or a database. A lookup
 * therefore costs only a walk over an in-memory list, never suspends and has no failure path to
 * handle.
 */
object ItalianDictionaryRepository {

    /**
     * The list is read-only through the List type. Its order, as written here, is the order
     * callers receive: ten UNIVERSITY entries, then seven DAILY, seven FOOD and six TRANSPORT,
     * thirty in all. TRANSPORT also carries the rent and housing terms, in line with that
     * category's transport-and-home label. Six entries leave practicalTip out and so hold null.
     * The id values follow a group prefix such as uni_ or food_, but nothing checks that ids are
     * unique or that a prefix matches its category. Any new entry must keep both by hand.
     */
    val phrases = listOf(
        // --- UNIVERSITY & BUREAUCRACY (BÜROKRASİ & ÜNİVERSİTE) ---
        ItalianPhrase(
            id = "uni_codice_fiscale",
            italian = "Codice Fiscale",
            turkish = "Vergi Kimlik Numarası (İtalya'da banka hesabı açmak, kira kontratı yapmak ve SIM kart almak için ilk gereken resmi kod).",
            phonetic = "ko-di-çe fis-ka-le",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "Agenzia delle Entrate ofisinden veya İtalya Konsolosluğu'ndan ücretsiz temin edilir."
        ),
        ItalianPhrase(
            id = "uni_permesso_soggiorno",
            italian = "Permesso di Soggiorno",
            turkish = "Oturum İzni (İtalya'ya varışınızı takip eden ilk 8 iş günü içinde postane üzerinden başvurmanız zorunludur).",
            phonetic = "per-mes-so di soc-cor-no",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "Postaneden 'Kit Giallo' (sarı zarf) alınarak doldurulur ve Questura randevusu beklenir."
        ),
        ItalianPhrase(
            id = "uni_ricevuta",
            italian = "Ricevuta del Permesso",
            turkish = "Oturum Başvuru Makbuzu (Kartınız çıkana kadar yasal olarak İtalya'da kalmanızı sağlayan barkodlu resmi makbuz).",
            phonetic = "ri-çe-vu-ta del per-mes-so",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "Pasaportunuzla birlikte her zaman yanınızda taşımalısınız."
        ),
        ItalianPhrase(
            id = "uni_mensa",
            italian = "Mensa Universitaria",
            turkish = "Üniversite Öğrenci Yemekhanesi.",
            phonetic = "men-sa u-ni-ver-si-ta-ri-ya",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "DSU bursu kazanan öğrenciler için öğle ve akşam yemekleri tamamen ücretsiz veya çok cüzi (€2-€3) ücrettedir."
        ),
        ItalianPhrase(
            id = "uni_cfu",
            italian = "CFU (Credito Formativo Universitario)",
            turkish = "Üniversite Kredi Birimi (Avrupa AKTS / ECTS kredisinin İtalya'daki karşılığıdır).",
            phonetic = "çi - ef - fe - u",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "1 CFU = 25 saatlik ders ve bireysel çalışma yüküne denk gelir. Lisans mezuniyeti için 180 CFU gerekir."
        ),
        ItalianPhrase(
            id = "uni_segreteria",
            italian = "Segreteria Studenti",
            turkish = "Öğrenci İşleri Dairesi.",
            phonetic = "seg-re-te-ri-ya stu-den-ti",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "Kayıt dondurma, harç muafiyeti ve resmi belge onayları için başvurulan merkezdir."
        ),
        ItalianPhrase(
            id = "uni_appello",
            italian = "Appello d'Esame",
            turkish = "Sınav Oturumu / Sınav Tarihi.",
            phonetic = "ap-pel-lo de-za-me",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "İtalya'da sınavlar tek bir güne bağlı değildir; her sınav döneminde (kış/yaz/sonbahar) 2 veya 3 appello hakkı verilir."
        ),
        ItalianPhrase(
            id = "uni_isee_parificato",
            italian = "ISEE Parificato",
            turkish = "Yurtdışı Aile Gelir Düzeyi Belgesi.",
            phonetic = "i-ze-e pa-ri-fi-ka-to",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "Türkiye'deki ailenizin gelir/mülk evraklarıyla İtalya'daki CAF ofislerinde hesaplanır; harç indirimi ve DSU bursu için şarttır."
        ),
        ItalianPhrase(
            id = "uni_piano_studi",
            italian = "Piano di Studi",
            turkish = "Öğrenim Planı / Ders Seçim Formu.",
            phonetic = "pi-ya-no di stu-di",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "Her akademik yıl başında online öğrenci portalından seçmeli derslerinizi onaylamanız gerekir."
        ),
        ItalianPhrase(
            id = "uni_tessera_sanitaria",
            italian = "Tessera Sanitaria",
            turkish = "İtalyan Sağlık Kartı.",
            phonetic = "tes-se-ra sa-ni-ta-ri-ya",
            category = ItalianPhraseCategory.UNIVERSITY,
            practicalTip = "ASL merkezine kayıt olup yıllık öğrenci sağlık sigortası ödeyerek aile hekimi (Medico di Base) atanır."
        ),

        // --- DAILY INTERACTION (GÜNLÜK İLETİŞİM) ---
        ItalianPhrase(
            id = "daily_buongiorno",
            italian = "Buongiorno! / Buonasera!",
            turkish = "Günaydın! (İyi günler!) / İyi akşamlar!",
            phonetic = "bwon-cor-no / bwo-na-se-ra",
            category = ItalianPhraseCategory.DAILY,
            practicalTip = "İtalya'da bir dükkana veya kafeye girildiğinde ilk söylenmesi nezaketen zorunlu olan selamlamadır."
        ),
        ItalianPhrase(
            id = "daily_grazie",
            italian = "Grazie mille! / Prego!",
            turkish = "Çok teşekkür ederim! / Rica ederim (veya 'Buyrun').",
            phonetic = "grat-si-ye mil-le / pre-go",
            category = ItalianPhraseCategory.DAILY,
            practicalTip = "'Prego' hem 'rica ederim' hem de kapıdan geçerken veya sipariş verirken 'buyrun' anlamına gelir."
        ),
        ItalianPhrase(
            id = "daily_per_favore",
            italian = "Per favore / Per cortesia",
            turkish = "Lütfen / Rica etsem.",
            phonetic = "per fa-vo-re / per kor-te-zi-ya",
            category = ItalianPhraseCategory.DAILY
        ),
        ItalianPhrase(
            id = "daily_parla_inglese",
            italian = "Scusi, parla inglese?",
            turkish = "Afedersiniz, İngilizce konuşuyor musunuz?",
            phonetic = "sku-zi, par-la in-gle-ze?",
            category = ItalianPhraseCategory.DAILY,
            practicalTip = "Doğrudan İngilizce başlamak yerine önce İtalyanca bu soruyu sormak her zaman daha olumlu karşılanır."
        ),
        ItalianPhrase(
            id = "daily_piacere",
            italian = "Piacere di conoscerti!",
            turkish = "Tanıştığıma memnun oldum!",
            phonetic = "pya-çe-re di ko-no-şer-ti",
            category = ItalianPhraseCategory.DAILY
        ),
        ItalianPhrase(
            id = "daily_dove_trova",
            italian = "Dov'è... / Dove si trova...?",
            turkish = "... nerede / ... nerede bulunur?",
            phonetic = "do-ve / do-ve si tro-va",
            category = ItalianPhraseCategory.DAILY,
            practicalTip = "Örn: 'Dov'è l'università?' (Üniversite nerede?)"
        ),
        ItalianPhrase(
            id = "daily_aiuto",
            italian = "Mi può aiutare, per favore?",
            turkish = "Bana yardım edebilir misiniz lütfen?",
            phonetic = "mi pwo a-yu-ta-re per fa-vo-re?",
            category = ItalianPhraseCategory.DAILY
        ),

        // --- FOOD, CAFE & SHOPPING (KAFE & YEMEK) ---
        ItalianPhrase(
            id = "food_caffe",
            italian = "Un caffè, per favore.",
            turkish = "Bir espresso lütfen.",
            phonetic = "un kaf-fe per fa-vo-re",
            category = ItalianPhraseCategory.FOOD,
            practicalTip = "İtalya'da sadece 'caffè' derseniz otomatik olarak tek shot espresso gelir. Filtre kahve için 'Caffè Americano' demelisiniz."
        ),
        ItalianPhrase(
            id = "food_banco_tavolo",
            italian = "Al banco / Al tavolo",
            turkish = "Tezgahta ayakta / Masada oturarak.",
            phonetic = "al ban-ko / al ta-vo-lo",
            category = ItalianPhraseCategory.FOOD,
            practicalTip = "İtalya barlarında ayakta (al banco) kahve içmek ortalama €1.20 - €1.50 iken masada oturmak kuver ve servis ücreti getirebilir."
        ),
        ItalianPhrase(
            id = "food_conto",
            italian = "Il conto, per favore.",
            turkish = "Hesabı alabilir miyim lütfen.",
            phonetic = "il kon-to per fa-vo-re",
            category = ItalianPhraseCategory.FOOD
        ),
        ItalianPhrase(
            id = "food_carta",
            italian = "Posso pagare con la carta?",
            turkish = "Kredi kartıyla ödeyebilir miyim?",
            phonetic = "pos-so pa-ga-re kon la kar-ta?",
            category = ItalianPhraseCategory.FOOD,
            practicalTip = "İtalya'da en küçük tutarlar için dahi POS cihazı bulundurmak yasal zorunluluktur."
        ),
        ItalianPhrase(
            id = "food_asporto",
            italian = "Da asporto / Da portare via",
            turkish = "Paket olsun / Yanımda götüreceğim.",
            phonetic = "da as-por-to / da por-ta-re vi-ya",
            category = ItalianPhraseCategory.FOOD
        ),
        ItalianPhrase(
            id = "food_scontrino",
            italian = "Lo scontrino",
            turkish = "Kasa fişi.",
            phonetic = "lo skon-tri-no",
            category = ItalianPhraseCategory.FOOD,
            practicalTip = "İtalya'da kafeden veya dükkandan ayrılırken fişinizi kapıda mali polis kontrolü ihtimaline karşı elinizde bulundurmalısınız."
        ),
        ItalianPhrase(
            id = "food_acqua",
            italian = "Acqua naturale / Frizzante",
            turkish = "Düz (gazsız) su / Gazlı (sodalı) su.",
            phonetic = "ak-kwa na-tu-ra-le / friz-zan-te",
            category = ItalianPhraseCategory.FOOD
        ),

        // --- TRANSPORT, HOUSE & LIFE IN ITALY (YAŞAM & KİRA) ---
        ItalianPhrase(
            id = "trans_biglietto",
            italian = "Biglietto dell'autobus / metro",
            turkish = "Otobüs / Metro bileti.",
            phonetic = "bil-yet-to del-ow-to-bus / del-la met-ro",
            category = ItalianPhraseCategory.TRANSPORT,
            practicalTip = "Biletler otobüs şoföründen değil, 'T' tabelalı Tabacchi (tütüncü) dükkanlarından ve metro istasyonlarından alınır."
        ),
        ItalianPhrase(
            id = "trans_convalidare",
            italian = "Convalidare il biglietto",
            turkish = "Bileti okutmak / damgalamak.",
            phonetic = "kon-va-li-da-re il bil-yet-to",
            category = ItalianPhraseCategory.TRANSPORT,
            practicalTip = "Bilet alsanız dahi araca bindiğiniz anda sarı/kırmızı makinede damgalamazsanız yüksek para cezası (€50 - €100) uygulanır."
        ),
        ItalianPhrase(
            id = "trans_abbonamento",
            italian = "Abbonamento mensile per studenti",
            turkish = "Aylık indirimli öğrenci ulaşım kartı.",
            phonetic = "ab-bo-na-men-to men-si-le per stu-den-ti",
            category = ItalianPhraseCategory.TRANSPORT,
            practicalTip = "Öğrenci belgenizle ulaşım merkezine (ATM Milano, ATAC Roma vb.) giderek büyük oranda indirimli çıkarabilirsiniz."
        ),
        ItalianPhrase(
            id = "trans_caparra",
            italian = "Caparra confirmatoria / Deposito cauzionale",
            turkish = "Kira Depozitosu / Güvence Bedeli.",
            phonetic = "ka-par-ra kon-fir-ma-tor-ya / de-po-zi-to kaw-tsyo-na-le",
            category = ItalianPhraseCategory.TRANSPORT,
            practicalTip = "İtalya'da ev sahipleri genellikle 2 veya 3 aylık depozito talep eder. Sözleşme bitiminde hasarsız teslimde iade edilir."
        ),
        ItalianPhrase(
            id = "trans_spese_condominiali",
            italian = "Spese condominiali",
            turkish = "Apartman aidatı / bina ortak giderleri.",
            phonetic = "spe-ze kon-do-mi-nya-li",
            category = ItalianPhraseCategory.TRANSPORT,
            practicalTip = "Kira ilanlarında fiyatın 'spese incluse' (aidat dahil) veya 'spese escluse' (aidat hariç) olduğunu mutlaka kontrol edin."
        ),
        ItalianPhrase(
            id = "trans_contratto_studenti",
            italian = "Contratto per studenti universitari",
            turkish = "Üniversite öğrencilerine özel yasal kira sözleşmesi.",
            phonetic = "kon-trat-to per stu-den-ti u-ni-ver-si-ta-ri",
            category = ItalianPhraseCategory.TRANSPORT,
            practicalTip = "Vize ve oturum izni işlemleri için kayıtlı (registrato all'Agenzia delle Entrate) resmi sözleşme şarttır."
        )
    )

    /**
     * Returns the phrases of one category in their list order. For example, UNIVERSITY gives the
     * ten uni_ entries starting with Codice Fiscale, DAILY and FOOD give seven each, TRANSPORT
     * gives six and ALL gives all thirty. For a concrete category a new list is built on every
     * call, so callers that keep results should compare them by content rather than by reference.
     */
    fun getByCategory(category: ItalianPhraseCategory): List<ItalianPhrase> {
        // ALL needs its own branch because no phrase is tagged ALL. Sending it through the filter
        // would match nothing and return an empty list instead of the full phrasebook. A category
        // later added to the enum goes through the else branch with no change here, but it returns
        // an empty list until some phrases are tagged with it.
        return if (category == ItalianPhraseCategory.ALL) {
            // Hands back the shared list itself rather than a copy. It is exposed only as a
            // read-only List and the val is never reassigned, so every caller asking for ALL gets
            // the same thirty entries in the same order.
            phrases
        } else {
            // Walks all thirty entries once and keeps those whose category equals the argument,
            // preserving their original order. A category with no tagged entries yields an empty
            // list, never null, so callers can render it directly without a null check.
            phrases.filter { it.category == category }
        }
    }
}
